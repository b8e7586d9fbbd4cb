// WhisperLink's plugin: contributes factories to the platform by type.
package plugin;

import java.util.Map;

public interface Plugin {
    Map<Class<?>, Object> getFactories();
}
