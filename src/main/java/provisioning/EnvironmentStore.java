package provisioning;

import com.selbevia.origo.api.OrigoLorvoTor;
import com.selbevia.origo.provisioning.data.response.OrigoProvisionResponse;

/** Takes a provisioning response to the target it is for (the Seos TSM, a wallet, indoor positioning). */
public interface EnvironmentStore {
    void onTarget(OrigoLorvoTor.Target target, OrigoProvisionResponse response);
}
