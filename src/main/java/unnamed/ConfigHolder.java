/*
 * Looks up a ConfigHolder instance through ConfigRegistry by its class and exposes four public
 * string values.
 */
package unnamed;

public class ConfigHolder extends BaseModel {

    public static ConfigHolder getConfig() {
        return ConfigRegistry.findByClass(ConfigHolder.class);
    }


    public String firstValue;


    public String secondValue;


    public String thirdValue;


    public String fourthValue;


}
