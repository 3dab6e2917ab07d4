// Backend stand-in (stubs/backend): the app's servers can't be had, so this answers for them.
package backend;

public class OfficersArea implements Area {
    @Override
    public void register(Router r) {
        // Jobs O1-O5 to come: officer login, maalkhana, patrolling, attendance, responder complaints.
    }
}
