// Backend stand-in (stubs/backend): the app's servers can't be had, so this answers for them.
package backend;

public class SafetyArea implements Area {
    @Override
    public void register(Router r) {
        // Jobs F1-F8 to come: SOS, help-me timer, safe zone, over-speed, emergency and administrative contacts, nearby places.
    }
}
