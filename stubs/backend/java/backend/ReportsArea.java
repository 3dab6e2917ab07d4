// Backend stand-in (stubs/backend): the app's servers can't be had, so this answers for them.
package backend;

public class ReportsArea implements Area {
    @Override
    public void register(Router r) {
        // Jobs C1-C10 to come: incident uploads, complaints, survey, traffic IQ, pledges, traffic jam, help/support, volunteers.
    }
}
