// Backend stand-in (stubs/backend): the app's servers can't be had, so this answers for them.
package backend;

public class CoronaArea implements Area {
    @Override
    public void register(Router r) {
        // Jobs K1-K3 to come: corona alert map, quarantine list, e-pass, online orders (payment answers unpaid).
    }
}
