// Backend stand-in (stubs/backend): the app's servers can't be had, so this answers for them.
package backend;

public class InformationArea implements Area {
    @Override
    public void register(Router r) {
        // Jobs I1-I7 to come: news, events, police contacts, officials, legal sections, passport status, hotel guests.
    }
}
