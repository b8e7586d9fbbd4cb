// Stand-in for the Thrift processor of the Fling player's status-callback service: what hands the
// TV's status calls to app.player.PlayerDeviceService.
package app.bridge2;

import app.player.PlayerDeviceService;

public final class D8_2 implements vY.q_2 {
    public final PlayerDeviceService service;

    public D8_2(PlayerDeviceService service) {
        this.service = service;
    }
}
