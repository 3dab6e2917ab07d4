// Backend stand-in (stubs/backend): the app's servers can't be had, so this answers for them.
package backend;

public class VehiclesArea implements Area {
    @Override
    public void register(Router r) {
        // Jobs V1-V5 to come: towing, vehicle data, challans, fare, safe conveyance, payment gateway (answers unpaid).
    }
}
