/*
 * Robolectric tests of AssignmentActivity's pick, upload and submit flow, using files in a
 * temporary folder and the TestBackend server. The first test narrows the picker to two of three
 * files, picks one, and checks that its bytes reach the server and that the description and file
 * name are posted. The second test checks that submit refuses an empty description first and then
 * a missing file. The choose helper fakes the gallery chooser's result through a content Uri and a
 * cursor. The last test checks that a chosen file that cannot be uploaded still blocks submitting.
 */
package com.evlato.csc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.widget.*;

import com.evlato.csc.AssignFile.AssignmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

/** Pick a file with the picker's settings, upload it, and submit the assignment. */
@RunWith(RobolectricTestRunner.class)
public class AssignmentTest {

    /**
     * Each test gets a fresh folder, removed afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Signs in before the activity is built. setup then drives it through create, start and
     * resume.
     */
    static AssignmentActivity open(String userId) {
        LearningListsTest.signIn(userId);
        return Robolectric.buildActivity(AssignmentActivity.class).setup().get();
    }

    static void type(AssignmentActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void pickedFileIsUploadedAndTheAssignmentSent() throws Exception {
        File dir = folder.getRoot();
        byte[] essay = "Monsoon essay".getBytes("UTF-8");
        // Only essay.pdf has content, so the uploaded bytes can be compared; the other two files
        // are empty.
        Files.write(new File(dir, "essay.pdf").toPath(), essay);
        new File(dir, "notes.txt").createNewFile();
        new File(dir, "photo.doc").createNewFile();
        // The user allows the picker to read storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        AssignmentActivity a = open("731");
        // "pdf,txt" leaves photo.doc out, which is why the picker lists 2 files below.
        type(a, R.id.extensions, "pdf,txt");
        type(a, R.id.root, dir.getPath());
        type(a, R.id.offset, dir.getPath());
        // Settings are pushed to the picker only on apply, so apply comes before the picker is
        // shown.
        a.findViewById(R.id.apply).performClick();
        a.findViewById(R.id.show_dialog).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView files = picker.findViewById(R.id.fileList);
        assertEquals(2, files.getAdapter().getCount());
        // Clicks the first row, which the next check expects to be essay.pdf.
        files.performItemClick(files.getAdapter().getView(0, null, files), 0, 0);
        picker.findViewById(R.id.select).performClick();
        assertEquals("essay.pdf", ((EditText) a.findViewById(R.id.txtcv)).getText().toString());

        type(a, R.id.txtdescr, "Monsoon in Kerala");
        // With a description and a chosen file but no upload yet, submit is still refused.
        a.submitassign(null);
        assertEquals("Please upload Assignments", ShadowToast.getTextOfLatestToast());
        a.uploadfile(null);
        // The upload runs in the background, so the test polls until the success toast shows.
        TestBackend.waitFor(() -> "Uploaded".equals(ShadowToast.getTextOfLatestToast()));
        // The server must hold the picked file's exact bytes under the same name.
        assertArrayEquals(essay, Files.readAllBytes(TestBackend.server.uploads().resolve("essay.pdf")));

        // An offline submit shows the failure toast; the following online submit succeeds.
        TestBackend.offline(() -> a.submitassign(null));
        assertEquals("Assignments not updated", ShadowToast.getTextOfLatestToast());
        a.submitassign(null);
        TestBackend.posts();
        assertEquals("Assignments Updated", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = LearningListsTest.kept("assignmentdata", "userId", "731");
        // descr carries the typed description and feedback carries the uploaded file's name.
        assertEquals("Monsoon in Kerala essay.pdf", sent.get("descr") + " " + sent.get("feedback"));

        // Multiple, applied after the first pick, reaches the picker.
        ((RadioGroup) a.findViewById(R.id.modeRadio)).check(R.id.multiRadio);
        a.findViewById(R.id.apply).performClick();
        a.findViewById(R.id.show_dialog).performClick();
        // The picker and list kept from the first show are used again here.
        files.performItemClick(files.getAdapter().getView(0, null, files), 0, 0);
        files.performItemClick(files.getAdapter().getView(1, null, files), 1, 1);
        // Two chosen files show as a count on the select button, in this exact text, trailing
        // space included.
        assertEquals("Select (2) ", ((Button) picker.findViewById(R.id.select)).getText().toString());
    }

    @Test
    public void submitRefusesAnEmptyDescriptionOrNoFile() {
        AssignmentActivity a = open("732");
        // The description is checked before the file.
        a.submitassign(null);
        assertEquals("Please enter Description", ShadowToast.getTextOfLatestToast());
        type(a, R.id.txtdescr, "Monsoon in Kerala");
        a.submitassign(null);
        assertEquals("Please   Choose Assignments", ShadowToast.getTextOfLatestToast());
    }

    /** The gallery chooser hands back a document whose provider gives that column and value. */
    static void choose(AssignmentActivity a, String column, String value) {
        // Opens the chooser, whose inner intent must ask for PDFs.
        a.uploadfromgallery(null);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals("application/pdf", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // The Uri ends with the column name's length, so each column gets its own document; for
        // example, "_data" gives 5 and "_display_name" gives 13.
        Uri doc = Uri.parse("content://com.android.providers.downloads.documents/document/" + column.length());
        // registerContentObserver is left empty, so registering an observer on this cursor does
        // nothing.
        RoboCursor cursor = new RoboCursor() {
            @Override
            public void registerContentObserver(ContentObserver observer) {
            }
        };
        cursor.setColumnNames(Arrays.asList(column));
        cursor.setResults(new Object[][]{{value}});
        // Queries on that Uri return the one-row cursor.
        shadowOf(a.getContentResolver()).setCursor(doc, cursor);
        // Delivers RESULT_OK with the document as data, as if the user had picked it.
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(doc));
    }

    @Test
    public void aChosenPdfMustBeUploadedBeforeSubmitting() {
        AssignmentActivity a = open("733");
        type(a, R.id.txtdescr, "Monsoon in Kerala");
        // A document with no file path chooses nothing.
        choose(a, "_display_name", "essay.pdf");
        assertEquals("", ((EditText) a.findViewById(R.id.txtcv)).getText().toString());
        // A file the media store still lists but that is gone.
        choose(a, "_data", new File(folder.getRoot(), "essay.pdf").getPath());
        assertEquals("essay.pdf", ((EditText) a.findViewById(R.id.txtcv)).getText().toString());
        a.submitassign(null);
        assertEquals("Please upload Assignments", ShadowToast.getTextOfLatestToast());
        a.uploadfile(null);
        // The wait ends on either upload toast, since both start with "Upload". The next line then
        // checks that this one failed.
        TestBackend.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Upload"));
        assertEquals("Upload failed", ShadowToast.getTextOfLatestToast());
        a.submitassign(null);
        // A failed upload still counts as no upload.
        assertEquals("Please upload Assignments", ShadowToast.getTextOfLatestToast());
    }
}
