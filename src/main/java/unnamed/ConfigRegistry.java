/*
 * A process-wide store of saved models, with one slot per class.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The models kept by BaseModel.save(), one per class.
 */
public final class ConfigRegistry {

    /**
     * Keyed by the runtime class, so a subclass has its own slot apart from its parent. The
     * concurrent map lets any thread save and look up.
     */
    private static final Map<Class<?>, BaseModel> KEPT = new ConcurrentHashMap<>();

    /**
     * Never instantiated; everything here is static.
     */
    private ConfigRegistry() {
    }

    static void keep(BaseModel model) {
        KEPT.put(model.getClass(), model);
    }

    /**
     * The instance kept for this class, or null.
     */
    public static <T extends BaseModel> T findByClass(Class<T> type) {
        // Class.cast passes null through, so a class with nothing saved yields null instead of
        // throwing.
        return type.cast(KEPT.get(type));
    }
}
