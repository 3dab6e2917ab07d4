// Backend stand-in (stubs/backend): the app's servers can't be had, so this answers for them.
package backend;

/** One part of the app's servers: registers its SOAP methods, form keys and paths. */
public interface Area {
    void register(Router r);
}
