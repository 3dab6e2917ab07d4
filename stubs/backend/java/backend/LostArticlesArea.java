// Backend stand-in (stubs/backend): the app's servers can't be had, so this answers for them.
package backend;

public class LostArticlesArea implements Area {
    @Override
    public void register(Router r) {
        // Jobs L1-L2 to come: lost/stolen article reports, uploads, e-mail OTP, search and cancel.
    }
}
