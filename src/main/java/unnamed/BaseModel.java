/*
 * Lets a model register itself in ConfigRegistry by its runtime class.
 */
package unnamed;

public class BaseModel {

    /**
     * Keeps this instance as the one of its class, in place of any kept before.
     */
    public void save() {
        ConfigRegistry.keep(this);
    }
}
