// Backend stand-in (stubs/backend): the app's servers can't be had, so this answers for them.
package backend;

public class GroupsArea implements Area {
    @Override
    public void register(Router r) {
        // Jobs G1-G3 to come: close groups (create, join, delete, members, locations, settings).
    }
}
