// Stand-in for the ad SDK: the ad request under its other name (see AdRequest).
package unnamed;

import android.os.Bundle;

public class AdLoadRequest extends AdRequest {

    AdLoadRequest(Bundle requestData) {
        super(requestData);
    }

    public static class Builder extends AdRequest.Builder {

        @Override
        public AdLoadRequest build() {
            return new AdLoadRequest(requestData);
        }
    }
}
