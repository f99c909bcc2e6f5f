// Stand-in for the ad SDK's request: what an ad load asks for, as key-value data.
package unnamed;

import android.os.Bundle;

public class AdRequest {

    public final Bundle requestData;

    AdRequest(Bundle requestData) {
        this.requestData = requestData;
    }

    public static class Builder {

        final Bundle requestData = new Bundle();

        public AdRequest build() {
            return new AdRequest(requestData);
        }
    }
}
