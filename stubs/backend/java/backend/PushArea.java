// Backend stand-in (stubs/backend): the app's servers can't be had, so this answers for them.
package backend;

public class PushArea implements Area {
    @Override
    public void register(Router r) {
        // Push messages' own server calls to come (Firebase itself is not rebuilt).
    }
}
