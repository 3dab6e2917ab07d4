// Backend stand-in (stubs/backend): the app's servers can't be had, so this answers for them.
package backend;

public class CrimeDossierArea implements Area {
    @Override
    public void register(Router r) {
        // Job X1 to come: crime dossier login, fingerprint match, results and detail.
    }
}
