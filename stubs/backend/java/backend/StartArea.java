// Backend stand-in (stubs/backend): the app's servers can't be had, so this answers for them.
package backend;

public class StartArea implements Area {
    @Override
    public void register(Router r) {
        // Jobs S1-S6 to come: state URLs, country/state/city lists, city status, device registration, ads, help number, update checks, GPS track.
    }
}
