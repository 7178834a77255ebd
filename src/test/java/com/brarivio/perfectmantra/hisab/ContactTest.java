/*
 * Covers one contact's screens in the ledger: the chat of bills with its running due, recording
 * sent and received amounts, editing the profile, and deleting the contact. Each test starts from
 * the same database of two contacts, with two bills for the first contact, and from the ledger
 * activity Act_ApnaHisab. next follows each started intent into the activity it names. row lays a
 * list out so that its rows can be clicked or read.
 */
package com.brarivio.perfectmantra.hisab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.perfectmantra.A_Activity.Act_ApnaHisab;
import com.brarivio.perfectmantra.A_Activity.Act_MainPage;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.Z_DB;
import com.brarivio.perfectmantra.model.Bill;
import com.brarivio.perfectmantra.model.BillDao;
import com.brarivio.perfectmantra.model.ContactsDao;
import com.brarivio.perfectmantra.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** One contact: the chat of bills, paying and receiving, and the contact's profile. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    Application app = RuntimeEnvironment.getApplication();
    /**
     * Today's date in the default locale format, used for every inserted contact and bill.
     */
    String today = DateFormat.getDateInstance().format(new Date());
    Act_ApnaHisab home;

    @Before
    public void ledgerWithTwoContacts() {
        Z_DB.DConnection(app);
        // Ram is inserted first and Sita second, and the tests address them as contacts 1 and 2.
        new ContactsDao(app).insert("Ram", today, "9000000001", new byte[]{1});
        new ContactsDao(app).insert("Sita", today, "9000000002", new byte[]{1});
        // Both bills belong to contact 1: 500 sent, then 200 received with the message "part".
        new BillDao(app).insert(1, "500", "", "send", today, today, "10:00:00 AM");
        new BillDao(app).insert(1, "200", "part", "recieve", today, today, "11:00:00 AM");
        home = Robolectric.buildActivity(Act_ApnaHisab.class,
                new Intent(app, Act_ApnaHisab.class).putExtra("Type", Act_MainPage.Apna_Hisab)).setup().get();
        // the notification sound that follows each saved bill
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    private <T extends AppCompatActivity> T next(AppCompatActivity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails if the last screen started a different activity than the one expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View row(AppCompatActivity activity, int rv, int position) {
        RecyclerView list = activity.findViewById(rv);
        // Measured with unspecified specs and laid out at 1000 by 2000 so that the adapter binds
        // its rows. position is a child index, which matches the adapter position while the list
        // sits at its top.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(position);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void rowOpensChat_withDialAndRunningDue() {
        row(home, R.id.rv, 0).findViewById(R.id.contact_card_layout).performClick();
        ContactActivity chat = next(home, ContactActivity.class);

        // The due runs through the bills in order: 500 after the sent bill, then 500 - 200 = 300
        // after the received one, on the opposite side.
        assertEquals("500 Due", text(row(chat, R.id.chat_rv, 0), R.id.bill_due_right));
        assertEquals("300 Due", text(row(chat, R.id.chat_rv, 1), R.id.bill_due));
        // bound again, the rows show the same running due
        ((RecyclerView) chat.findViewById(R.id.chat_rv)).getAdapter().notifyDataSetChanged();
        // The first row must still read 500, not a total carried over from the earlier binding.
        assertEquals("500 Due", text(row(chat, R.id.chat_rv, 0), R.id.bill_due_right));
        assertEquals("part", text(row(chat, R.id.chat_rv, 1), R.id.bill_msg));

        chat.findViewById(R.id.call_icon).performClick();
        Intent dial = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries Ram's number as a tel: URI.
        assertEquals("tel:9000000001", dial.getDataString());
    }

    @Test
    public void sendAndReceiveRecordBills() {
        row(home, R.id.rv, 1).findViewById(R.id.contact_card_layout).performClick();
        ContactActivity chat = next(home, ContactActivity.class);
        chat.findViewById(R.id.send_icon).performClick();
        SendActivity send = next(chat, SendActivity.class);
        // The send screen opens with its button_layout hidden.
        assertEquals(View.GONE, send.findViewById(R.id.button_layout).getVisibility());
        ((EditText) send.findViewById(R.id.amount_edit)).setText("250");
        ((EditText) send.findViewById(R.id.optional_msg)).setText("seeds");
        // Sending returns to the chat, which the test follows to its receive button.
        send.findViewById(R.id.send_button).performClick();

        chat = next(send, ContactActivity.class);
        chat.findViewById(R.id.recieve_icon).performClick();
        ReceiveActivity receive = next(chat, ReceiveActivity.class);
        ((EditText) receive.findViewById(R.id.amount_edit)).setText("50");
        receive.findViewById(R.id.recieve_button).performClick();
        // Idling lets the receive finish before the bills are read.
        shadowOf(Looper.getMainLooper()).idle();

        // Sita's bills come back in saved order: the sent 250 with its message, then the received
        // 50 without one.
        List<Bill> bills = new BillDao(app).allMessage(2);
        assertEquals("250 seeds send", bills.get(0).getBillAmt() + " " + bills.get(0).getBillMsg() + " " + bills.get(0).getBillStatus());
        assertEquals("50 recieve", bills.get(1).getBillAmt() + " " + bills.get(1).getBillStatus());
        next(receive, ContactActivity.class);
    }

    @Test
    public void photoOpensProfile_editNeedsAChange_andSaves() {
        row(home, R.id.rv, 0).findViewById(R.id.contact_img).performClick();
        ContactProfile profile = next(home, ContactProfile.class);
        assertEquals("Ram", text(profile.getWindow().getDecorView(), R.id.contact_name));

        View edit = profile.findViewById(R.id.edit_detail);
        // The edit button works in pairs of clicks: the first opens the fields, and the second,
        // with nothing changed, only toasts.
        edit.performClick();
        edit.performClick();
        assertEquals("Changes Must Be Done", ShadowToast.getTextOfLatestToast());

        edit.performClick();
        ((EditText) profile.findViewById(R.id.et_contact_name)).setText("Ram Kumar");
        // The second click after a change saves the new name to contact 1 and returns to the
        // ledger.
        edit.performClick();
        assertEquals("Ram Kumar", new ContactsDao(app).oneContact(1).getContactName());
        assertEquals(Act_ApnaHisab.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteAfterConfirmReturnsToLedger() {
        // Opened directly on contact 1 through the current_contact extra.
        ContactProfile profile = Robolectric.buildActivity(ContactProfile.class,
                new Intent(app, ContactProfile.class).putExtra("current_contact", 1)).setup().get();
        profile.findViewById(R.id.contact_delete_layout).performClick();
        SweetAlertDialog confirm = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // The confirm button of the SweetAlertDialog carries out the delete.
        confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();

        // Only Sita is left.
        assertEquals(1, new ContactsDao(app).allContacts().size());
        // the contact's bills go with it
        assertEquals(0, new BillDao(app).allBills().size());
        Intent back = shadowOf(profile).getNextStartedActivity();
        assertEquals(Act_ApnaHisab.class.getName(), back.getComponent().getClassName());
        // The ledger is reopened with a current_user whose name is Demo User.
        assertEquals("Demo User", ((User) back.getSerializableExtra("current_user")).getUserName());
        assertTrue(profile.isFinishing());
    }
}
