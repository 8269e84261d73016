/*
 * Robolectric tests that drive the folder screens from the main list into a second activity, then
 * check both the UI and what the server recorded. Each test starts the server, opens the main
 * screen, clicks through, takes the new activity's controller with startedActivity, and calls
 * waitForRequests before any assertion that depends on a server reply. A blank name keeps the
 * create activity open, while a real name finishes it and adds the folder under "0". The empty
 * indicator's button leads to a role request carrying the chosen role.
 */
package com.meldalio.dlsi.android.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.models.ListFilesModel;
import com.meldalio.dlsi.android.view.CreateNewFolderView;
import com.meldalio.dlsi.android.view.RequestUserRightsActivity;
import com.meldalio.dlsi.android.view.widget.NoItemsIndicatorView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

public class FolderScreensTest extends FolderJobsTestBase {

    @Test
    public void createFolderRefusesAnEmptyName() throws Exception {
        startServer("1 Docs 0 1");
        openMain();
        // the "create folder" row in front of the folder's content
        listView().getAdapter().getView(0, null, listView()).performClick();
        ActivityController<CreateNewFolderView> create = startedActivity(CreateNewFolderView.class);
        EditText name = (EditText) create.get().findViewById(R.id.id_7f0e0086);
        View button = create.get().findViewById(R.id.id_7f0e0087);

        // Two spaces count as blank: the activity must show the id_7f0e0066 view and stay open.
        name.setText("  ");
        button.performClick();
        waitForRequests();
        assertTrue(create.get().findViewById(R.id.id_7f0e0066).isShown());
        assertFalse(create.get().isFinishing());

        name.setText("Reports");
        button.performClick();
        // Checked before waitForRequests, so the activity finishes on the click itself rather than
        // after the server answers.
        assertTrue(create.get().isFinishing());
        waitForRequests();
        assertEquals("0", server.parentOf(server.find("0", "Reports")));
        create.pause().stop().destroy();
    }

    @Test
    public void rightsAreRequestedFromTheEmptyIndicatorWithTheChosenRole() throws Exception {
        startServer("1 Shared 0 1");
        server.setRole("1", "reader");
        openMain();
        click(listView(), "Shared");
        // Opening the folder is asynchronous; the role set above is on node "1", so the test waits
        // until the model's path is that id.
        waitFor(() -> "1".equals(ListFilesModel.getInstance().getPath()));
        waitForRequests();
        NoItemsIndicatorView indicator = (NoItemsIndicatorView) filesFragment().getContentContainer();
        assertTrue(indicator.mRequestRightsButton.isShown());
        indicator.mRequestRightsButton.performClick();

        ActivityController<RequestUserRightsActivity> request = startedActivity(RequestUserRightsActivity.class);
        RequestRightsFragment fragment = (RequestRightsFragment) request.get().getSupportFragmentManager().findFragmentByTag("requestFragment");
        waitForRequests();
        // the first entry asks for a choice, and no request goes with it; then come the roles above the reader's
        assertFalse(fragment.mRequestsButton.isEnabled());
        // idle() sits between the selection and the click so that the selection is applied first.
        fragment.mRightsSpinner.setSelection(1);
        idle();
        fragment.mMessageEditText.setText("please");
        fragment.mRequestsButton.performClick();
        waitForRequests();
        // Exactly one request is recorded: the disabled button sent none, and the click sent one.
        assertEquals(1, server.roleRequests().size());
        Map<String, Object> sent = server.roleRequests().get(0);
        assertEquals("1", sent.get("node"));
        assertEquals("author", sent.get("role"));
        assertEquals("please", sent.get("message"));
        assertTrue(request.get().isFinishing());
        request.pause().stop().destroy();
    }
}
