package com.info.groups;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.info.AppTest;
import com.info.citizeneye.Ui;
import com.info.service.UploadAllDataServericeNew;
import com.info.traffic.CloseGroupSettingActivity;
import com.info.traffic.CreateGroup_Multiple_Activity;
import com.info.traffic.GroupMemberListActivityNew;
import com.info.traffic.GroupMembersListInSettingActivity;
import com.info.traffic.LeaveGroupListInSettingActivity;
import com.info.traffic.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Close groups (tile 12): create, join from a second device, members, settings, leave. */
public class CloseGroupsTest extends AppTest {

    private void device(String id) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    /** Opens the group list the way tile 12 does and waits for CheckGroupAvailable. */
    private CreateGroup_Multiple_Activity openGroups() throws Exception {
        CreateGroup_Multiple_Activity a = Robolectric.buildActivity(CreateGroup_Multiple_Activity.class).setup().get();
        waitFor(() -> a.findViewById(R.id.imageLayout).getVisibility() == View.VISIBLE
                || ((ListView) a.findViewById(R.id.lstGroups)).getAdapter() != null);
        return a;
    }

    private Dialog clickForDialog(CreateGroup_Multiple_Activity a, int button) {
        a.findViewById(button).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private void createGroup(String name) throws Exception {
        CreateGroup_Multiple_Activity a = openGroups();
        Dialog d = clickForDialog(a, R.id.btnGenerateKey);
        ((EditText) d.findViewById(R.id.edtGroupname)).setText(name);
        d.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> shadowOf(a).getNextStartedActivity() != null);
    }

    private Dialog joinDialog(String key, String nick) throws Exception {
        CreateGroup_Multiple_Activity a = openGroups();
        Dialog d = clickForDialog(a, R.id.btnJoinGroup);
        ((EditText) d.findViewById(R.id.edtkey)).setText(key);
        ((EditText) d.findViewById(R.id.edtNickname)).setText(nick);
        d.findViewById(R.id.btnJoin).performClick();
        return d;
    }

    private String keyOf(String admin, String name) {
        return (String) Store.first("close_groups", "ImeiNo", admin, "GroupName", name).get("GenerateKey");
    }

    @Test
    public void createdGroupIsJoinedByAnotherDeviceAndListedForBoth() throws Exception {
        device("device-a");
        createGroup("Cousins");
        String key = keyOf("device-a", "Cousins");

        device("device-b");
        joinDialog(key, "Ravi");
        waitFor(() -> "Your Status Submitted Successfully!".equals(ShadowToast.getTextOfLatestToast()));

        CreateGroup_Multiple_Activity b = openGroups();
        ListView groups = b.findViewById(R.id.lstGroups);
        assertEquals(1, groups.getAdapter().getCount());
        assertEquals("1", ((TextView) b.findViewById(R.id.txtNoOfGroups)).getText().toString());

        device("device-a");
        CreateGroup_Multiple_Activity a = openGroups();
        ListView adminGroups = a.findViewById(R.id.lstGroups);
        shadowOf(adminGroups).performItemClick(0);
        Intent members = shadowOf(a).getNextStartedActivity();
        assertEquals("Cousins", members.getStringExtra("GROUPNAME"));
        GroupMemberListActivityNew list = Robolectric.buildActivity(GroupMemberListActivityNew.class, members).setup().get();
        ListView rows = list.findViewById(R.id.propertylist);
        waitFor(() -> rows.getAdapter() != null);
        assertEquals("1", ((TextView) list.findViewById(R.id.txtNoOfMembers)).getText().toString());
        assertEquals("Ravi", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.txtNickName)).getText().toString());
    }

    @Test
    public void emptyGroupNameIsRefusedBeforeAnyCall() throws Exception {
        device("device-a");
        CreateGroup_Multiple_Activity a = openGroups();
        Dialog d = clickForDialog(a, R.id.btnGenerateKey);
        ((EditText) d.findViewById(R.id.edtGroupname)).setText("   ");
        d.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Enter Group Name!", ShadowToast.getTextOfLatestToast());
        assertTrue(Store.find("close_groups", "ImeiNo", "device-a").isEmpty());
    }

    @Test
    public void sameGroupNameTwiceIsAlreadyExists() throws Exception {
        device("device-a");
        createGroup("Office");
        CreateGroup_Multiple_Activity a = openGroups();
        Dialog d = clickForDialog(a, R.id.btnGenerateKey);
        ((EditText) d.findViewById(R.id.edtGroupname)).setText("office");
        d.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> "Group Already Exists!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Store.find("close_groups", "ImeiNo", "device-a").size());
    }

    @Test
    public void unknownKeyShowsTheErrorBox() throws Exception {
        device("device-b");
        joinDialog("NOSUCHKEY", "Ravi");
        waitFor(() -> "Sorry, Something went Wrong. Please Try Again.".equals(Ui.dialogMessage())); // after any progress dialog
        assertTrue(Store.find("close_group_members", "ImeiNo", "device-b").isEmpty());
    }

    @Test
    public void joiningTwiceSaysAlreadyMember() throws Exception {
        device("device-b");
        joinDialog("FAMILY42", "Ravi");
        waitFor(() -> "Your Status Submitted Successfully!".equals(ShadowToast.getTextOfLatestToast()));
        joinDialog("FAMILY42", "Ravi");
        waitFor(() -> "You are Already Member of this group".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Store.find("close_group_members", "ImeiNo", "device-b").size());
    }

    @Test
    public void blankKeyOrNickNameIsRefused() throws Exception {
        device("device-b");
        joinDialog("FAMILY42", " ");
        assertEquals("Please Enter a key or Nick Name!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void memberLeavesAGroupFromSettings() throws Exception {
        device("demo-member-device");
        CloseGroupSettingActivity s = Robolectric.buildActivity(CloseGroupSettingActivity.class).setup().get();
        s.findViewById(R.id.rejectgrouprequest).performClick();
        waitFor(() -> shadowOf(s).peekNextStartedActivity() != null);
        Intent next = shadowOf(s).getNextStartedActivity();
        assertEquals(LeaveGroupListInSettingActivity.class.getName(), next.getComponent().getClassName());

        LeaveGroupListInSettingActivity leave = Robolectric.buildActivity(LeaveGroupListInSettingActivity.class, next).setup().get();
        ListView list = leave.findViewById(R.id.listViewNews);
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(leave::isFinishing);
        assertEquals("Your Successfully Removed from Group !", ShadowToast.getTextOfLatestToast());
        assertEquals("No", Store.first("close_group_members", "ImeiNo", "demo-member-device").get("AcceptanceStatus"));
    }

    @Test
    public void deviceInNoGroupIsToldSoWhenLeaving() throws Exception {
        device("device-z");
        CloseGroupSettingActivity s = Robolectric.buildActivity(CloseGroupSettingActivity.class).setup().get();
        s.findViewById(R.id.rejectgrouprequest).performClick();
        waitFor(() -> "You have not joined any group!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    @Test
    public void adminRemovesAMemberFromSettings() throws Exception {
        device("demo-admin-device");
        CloseGroupSettingActivity s = Robolectric.buildActivity(CloseGroupSettingActivity.class).setup().get();
        s.findViewById(R.id.memberListLayout).performClick();
        waitFor(() -> shadowOf(s).peekNextStartedActivity() != null);
        Intent next = shadowOf(s).getNextStartedActivity();
        GroupMembersListInSettingActivity m = Robolectric.buildActivity(GroupMembersListInSettingActivity.class, next).setup().get();
        ListView list = m.findViewById(R.id.listViewNews);
        shadowOf(list).performItemClick(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Successfully removed!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Store.find("close_group_members", "ImeiNo", "demo-member-device").isEmpty());
    }

    /** Taps whichever of the two toggle images shows, as the user does. */
    private void tapLocationToggle(CloseGroupSettingActivity s) {
        View on = s.findViewById(R.id.ron_btn1), off = s.findViewById(R.id.roff_btn1);
        (on.getVisibility() == View.VISIBLE ? on : off).performClick();
    }

    @Test
    public void memberTurnsLocationSharingOff() throws Exception {
        device("demo-member-device");
        CloseGroupSettingActivity s = Robolectric.buildActivity(CloseGroupSettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, s.findViewById(R.id.ron_btn1).getVisibility());
        tapLocationToggle(s);
        waitFor(() -> Store.first("close_group_settings", "ImeiNo", "demo-member-device") != null);
        assertEquals("off", Store.first("close_group_settings", "ImeiNo", "demo-member-device").get("OnOffSetting"));
        assertEquals(View.VISIBLE, s.findViewById(R.id.roff_btn1).getVisibility());
    }

    @Test
    public void locationSharingSettingIsOnlyForMembers() throws Exception {
        device("device-z");
        CloseGroupSettingActivity s = Robolectric.buildActivity(CloseGroupSettingActivity.class).setup().get();
        tapLocationToggle(s);
        waitFor(() -> "This setting can only be used by group members.".equals(Ui.dialogMessage())); // after any progress dialog
        assertNull(Store.first("close_group_settings", "ImeiNo", "device-z"));
    }

    @Test
    public void locationUploadMovesTheMemberOnTheAdminsList() throws Exception {
        device("demo-member-device");
        android.location.Location fix = new android.location.Location("gps");
        fix.setLatitude(22.75);
        fix.setLongitude(75.89);
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .simulateLocation(fix);
        Robolectric.buildService(UploadAllDataServericeNew.class).create().startCommand(0, 1);
        waitFor(() -> "22.75".equals(String.valueOf(Store.first("close_group_members", "ImeiNo", "demo-member-device").get("Lat"))));
        Map<String, Object> m = Store.first("close_group_members", "ImeiNo", "demo-member-device");
        assertEquals("75.89", m.get("Lng"));
        assertEquals("GPS", m.get("LocationType"));
    }

    /** The admin's member list, opened from the row of the group list as the user does. */
    private GroupMemberListActivityNew openMembers(String admin) throws Exception {
        device(admin);
        CreateGroup_Multiple_Activity a = openGroups();
        shadowOf((ListView) a.findViewById(R.id.lstGroups)).performItemClick(0);
        GroupMemberListActivityNew list = Robolectric.buildActivity(GroupMemberListActivityNew.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        waitFor(() -> ((ListView) list.findViewById(R.id.propertylist)).getAdapter() != null);
        return list;
    }

    @Test
    public void adminRenamesTheGroupAndRemovesAMember() throws Exception {
        GroupMemberListActivityNew list = openMembers("demo-admin-device");
        list.findViewById(R.id.img_EditGruopName).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edtGroupname)).setText("Family North");
        edit.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> "Family North".equals(((TextView) list.findViewById(R.id.txt_groupName)).getText().toString()));
        assertEquals("Family North", Store.first("close_groups", "GenerateKey", "FAMILY42").get("GroupName"));

        ListView rows = list.findViewById(R.id.propertylist);
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        Dialog choose = ShadowDialog.getLatestDialog();
        shadowOf((ListView) choose.findViewById(R.id.spinneritemlist)).performItemClick(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Successfully removed!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", ((TextView) list.findViewById(R.id.txtNoOfMembers)).getText().toString());
        assertTrue(Store.find("close_group_members", "GenerateKey", "FAMILY42").isEmpty());
    }

    @Test
    public void adminDeletesAGroupByLongPress() throws Exception {
        device("demo-admin-device");
        CreateGroup_Multiple_Activity a = openGroups();
        ListView groups = a.findViewById(R.id.lstGroups);
        groups.getOnItemLongClickListener().onItemLongClick(groups, null, 0, 0);
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.spinneritemlist)).performItemClick(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Successfully deleted!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", ((TextView) a.findViewById(R.id.txtNoOfGroups)).getText().toString());
        assertNull(Store.first("close_groups", "GenerateKey", "FAMILY42"));
        assertTrue(Store.find("close_group_members", "GenerateKey", "FAMILY42").isEmpty());
    }
}
