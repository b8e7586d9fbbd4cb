// WhisperLink's component that holds the platform's own database helper.
package core;

import platform.Component;
import registrar.DatabaseState;

public interface DatabaseProvider extends Component {
    DatabaseState getHelper();
}
