// Backend stand-in (stubs/backend): the app's servers can't be had, so this answers for them.
package backend;

public class DutyChartArea implements Area {
    @Override
    public void register(Router r) {
        // Jobs D1-D5 to come: duty chart, nearby traffic officers, duty points, know your cop, night patrolling.
    }
}
