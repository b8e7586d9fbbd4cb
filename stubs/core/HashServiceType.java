// WhisperLink's hash-services provider component: gives the database of known services by hash.
package core;

import app.cache.hashservices.HashServicesDb;
import platform.Component;

public interface HashServiceType extends Component {
    HashServicesDb getAnchor();
}
