// Backend stand-in (stubs/backend): the app's servers can't be had, so this answers for them.
package backend;

import java.util.List;

/** Every area of the stand-in; each registers its own handlers in its own file. */
final class Areas {
    static final List<Area> ALL = List.of(new StartArea(), new ReportsArea(), new LostArticlesArea(), new SafetyArea(),
            new GroupsArea(), new VehiclesArea(), new InformationArea(), new OfficersArea(), new DutyChartArea(),
            new CitizenEyeArea(), new CoronaArea(), new CrimeDossierArea(),
            new HomeArea());
}
