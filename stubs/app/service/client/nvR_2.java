// Stand-in for the WhisperLink discovery-callback service types the Fling player's
// DiscoveryListener is built on: [f_2] the callback (a device's service found or lost, a search
// done), [iE__2] the processor that hands the calls to it.
package app.service.client;

public final class nvR_2 {
    private nvR_2() {
    }

    public interface f_2 {
        void P(String explorerId);

        void Si(RouteConfig device, eYK.iE__2 service, String explorerId);

        void rG0(RouteConfig device, eYK.iE__2 service, String explorerId);

        void tb(String explorerId);
    }

    public static final class iE__2<T extends f_2> implements vY.q_2 {
        public final T handler;

        public iE__2(T handler) {
            this.handler = handler;
        }
    }
}
