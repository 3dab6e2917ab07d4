// Backend stand-in (stubs/backend): the app's servers can't be had, so this answers for them.
package backend;

public class CitizenEyeArea implements Area {
    @Override
    public void register(Router r) {
        // Jobs E1-E3 to come: Citizen Eye login/registration/OTP, cameras, officer camera search.
    }
}
