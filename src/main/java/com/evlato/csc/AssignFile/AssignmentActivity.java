/*
 * Lets a user choose a file, preview it, upload it to the server, and then submit a description
 * with the file's name. A file arrives either from a file-picker dialog whose options come from
 * on-screen fields and radio buttons, or from the system chooser for PDFs; both paths store the
 * path in the static uploadFilePath and MainActivity3.cvfile, the name in uploadFilename, and set
 * upstatus to "false". uploadfile then posts that file as multipart form data on a background
 * task, and a result other than null sets upstatus back to "true". submitassign sends only after
 * isvalidate finds a description, a file name and an upstatus that is not "false".
 */
package com.evlato.csc.AssignFile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.content.CursorLoader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.developer.filepicker.controller.DialogSelectionListener;
import com.developer.filepicker.model.DialogProperties;
import com.developer.filepicker.view.FilePickerDialog;
import com.evlato.csc.Activities.MainActivity3;
import com.evlato.csc.Data.assignmentdata;
import com.evlato.csc.R;
import com.evlato.csc.Api.Api;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AssignmentActivity extends AppCompatActivity {

    int serverResponseCode = 0;


    ByteArrayOutputStream bos;

    /**
     * Passed through Api.url before use, so a csc.server system property swaps its scheme and host
     * while the path /electron/app_dashboard/uploadtoassign.php stays.
     */
    public static final String upLoadServerUri = "https://www.upload-host.example/electron/app_dashboard/uploadtoassign.php";
    /**
     * Static, so the chosen path and name are shared by all instances of this activity in the
     * process and outlive a recreated activity.
     */
    private static String uploadFilePath, uploadFilename;
    String responseString;
    private EditText txtdescr,txtcv;
    private Button txtSubmit;

    TextView messageText;
    ImageView imgview;
    PopupWindow pw;
    ProgressDialog progress;
    /**
     * Holds "true" or "false" as text: it is "false" from a pick until an upload returns a result
     * or a submit is started.
     */
    private String upstatus = "true";
    int pcount = 0;

    ProgressDialog progressDialog;
    private FileListAdapter mFileListAdapter;
    private FilePickerDialog dialog;
    /**
     * Backing list for mFileListAdapter, which shows the chosen files in the RecyclerView.
     */
    private ArrayList<ListItem> listItem;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_assign);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);


            // One properties object is shared by the radio listeners and the apply button; the
            // listeners change its fields, and apply hands it to the dialog again through
            // setProperties.
            final DialogProperties properties = new DialogProperties();
            listItem = new ArrayList<>();
            RecyclerView mList = findViewById(R.id.listView);
            mFileListAdapter = new FileListAdapter(listItem,AssignmentActivity.this);
            mList.setAdapter(mFileListAdapter);
            mList.setLayoutManager(new LinearLayoutManager(this));
            mList.setNestedScrollingEnabled(false);

            messageText = findViewById(R.id.filepath);

            dialog = new FilePickerDialog(AssignmentActivity.this,properties);
            dialog.setTitle("Select a File");
            dialog.setPositiveBtnName("Select");
            dialog.setNegativeBtnName("Cancel");


            RadioGroup radio_group = findViewById(R.id.modeRadio);
            // The default choice is checked before the listener is attached, so it does not run
            // the listener and properties keeps its own default mode; the type group below works
            // the same way.
            radio_group.check(R.id.singleRadio);
            radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    switch (checkedId) {
                        case R.id.singleRadio:
                            properties.selection_mode = 0;
                            break;
                        case R.id.multiRadio:
                            properties.selection_mode = 1;
                            break;
                    }
                }
            });

            RadioGroup type_radio_group = findViewById(R.id.typeRadio);
            type_radio_group.check(R.id.selFile);
            type_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    switch (checkedId) {
                        case R.id.selDir:
                            properties.selection_type = 1;
                            break;
                        case R.id.selFile:
                            properties.selection_type = 0;

                            break;
                        case R.id.selfilenddir:
                            properties.selection_type = 2;
                            break;
                    }
                }
            });

            final EditText extension = findViewById(R.id.extensions);
            final EditText root = findViewById(R.id.root);

            final EditText offset = findViewById(R.id.offset);
            final CheckBox show_hidden_files = findViewById(R.id.show_hidden_files);

            Button apply = findViewById(R.id.apply);
            Button show_dialog = findViewById(R.id.show_dialog);

            apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String str = extension.getText().toString();
                    if(str != null && str.length() > 0)
                    {
                        // split the comma-separated extension list
                        String[] s = new String[countCommas(str)+1];
                        // Each comma ends one entry, so the array has one slot more than there are
                        // commas: "pdf,doc" gives {"pdf","doc"}, and "pdf," gives {"pdf",""} with
                        // an empty last entry.
                        StringBuffer tvBuffer = new StringBuffer();
                        int tvIndex = 0;
                        for(int i=0;i<str.length();i++)
                        {
                            char tvTemp = str.charAt(i);
                            if(tvTemp == ',')
                            {
                                s[tvIndex] = tvBuffer.toString();
                                tvIndex++;
                                tvBuffer = new StringBuffer();
                            }
                            else
                                tvBuffer.append(str.charAt(i));
                        }
                        // Stores the text after the last comma, which the loop never flushes
                        // itself.
                        s[tvIndex] = tvBuffer.toString();
                        properties.extensions = s;
                    }
                    else
                    {
                        properties.extensions = null;
                    }

                    str = root.getText().toString();
                    // Since getText().toString() gives a non-null string, this is true exactly
                    // when the field is not empty; an empty root falls back to /mnt.
                    if(str != null && str.length() > 0 || !str.equals(""))
                    {
                        properties.root = new File(str);
                    }
                    else
                    {
                        properties.root = new File("/mnt");
                    }

                    str = offset.getText().toString();

                    // Same test for the offset: an empty field falls back to /mnt.
                    if(str != null && str.length() > 0 || !str.equals(""))
                    {
                        properties.offset = new File(str);
                    }
                    else
                    {
                        properties.offset = new File("/mnt");
                    }

                    properties.show_hidden_files = show_hidden_files.isChecked();
                    properties.error_dir = new File("/mnt");

                    dialog.setProperties(properties);
                }
            });

            show_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.show();
                }
            });

            dialog.setDialogSelectionListener(new DialogSelectionListener() {
                @Override
                public void onSelectedFilePaths(String[] files) {

                    // The old count is taken before clear so the adapter is told how many rows
                    // went away.
                    int size = listItem.size();
                    listItem.clear();
                    mFileListAdapter.notifyItemRangeRemoved(0,size);

                    // Each selected path is added to the list, but the shared path, name and
                    // preview are overwritten on every pass, so after picking a.pdf and b.pdf both
                    // show in the list while only b.pdf is set up for upload.
                    for(String path:files)
                    {
                        File file = new File(path);
                        ListItem item = new ListItem();
                        item.setName(file.getName());
                        item.setPath(file.getAbsolutePath());
                        listItem.add(item);
                        MainActivity3.cvfile=file.getAbsolutePath();
                        uploadFilename=file.getName();
                        txtcv.setText(uploadFilename);
                        upfile();

                    }
                    // Announces all new rows at once after the loop.
                    mFileListAdapter.notifyItemRangeInserted(0,listItem.size());
                }
            });
            initview();

    }


    /**
     * Counts commas so the apply handler can size its array; "a,b,c" gives 2.
     */
    private int countCommas(String str)
    {
        char[] tempChar = str.toCharArray();
        int count = 0;
        for(int i=0;i< tempChar.length;i++)
        {
            if(tempChar[i] == ',')
                count++;
        }
        return count;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // For request 112, a granted first result opens the picker; a refusal, or an empty result
        // array, shows a toast instead.
        if(requestCode == 112)
        {
            if(grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                if(dialog!=null)
                {   dialog.show();      }
            }
            else
            {   Toast.makeText(this,"Permission is Required for getting list of files",Toast.LENGTH_SHORT).show();     }
        }

    }


    /**
     * Runs uploadMedia off the main thread and delivers its string to onPostExecute on the main
     * thread.
     */
    private class UploadFileToServer extends AsyncTask<Void, Integer, String> {
        @Override
        protected String doInBackground(Void... params) {
            return uploadMedia();
        }

        private String uploadMedia() {
            try {
                // When no file has been chosen in this process, uploadFilePath is null and this
                // constructor throws a NullPointerException, which the catch turns into a null
                // result and the "Upload failed" toast.
                File sourceFileUri = new File(uploadFilePath);
                // This runs on the background thread; the view is set on the UI thread.
                runOnUiThread(() -> txtcv.setText(uploadFilename));

                String charset = "UTF-8";
                MultipartUtility multipart = new MultipartUtility(Api.url(upLoadServerUri), charset);
                // These two form fields carry the same fixed text on every upload, whatever the
                // user or file.
                multipart.addFormField("friend_id", "Cool Pictures");
                multipart.addFormField("userid", "Java,upload,Spring");
                // The file goes as form part uploadedfile; the reply lines that finish returns are
                // only logged.
                multipart.addFilePart("uploadedfile", sourceFileUri);
                List<String> response = multipart.finish();
                Log.v("rht", "SERVER REPLIED:");
                responseString = "SERVER REPLIED:";

                for (String line : response) {
                    Log.v("rht", "Line : " + line);
                }
                progress.dismiss();

            } catch (Exception e) {
                e.printStackTrace();
                responseString = e.toString();
                return null;
            }
            // Success returns the fixed text "SERVER REPLIED:", not the server's lines;
            // onPostExecute only tests it for null.
            return responseString;
        }

        @Override
        protected void onPostExecute(String result) {
            // Marks the upload as done only when uploadMedia caught no exception; after one, result
            // is null and the file stays pending.
            if (result != null) {
                upstatus = "true";
            }

            Toast.makeText(AssignmentActivity.this, result != null ? "Uploaded" : "Upload failed",
                    Toast.LENGTH_SHORT).show();
            // Dismissed here as well, because the exception path in uploadMedia skips its own
            // dismiss.
            progress.dismiss();

            super.onPostExecute(result);
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection   SimplifiableIfStatement
        if (id == R.id.settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Needs initview to have run, since it writes to txtcv, messageText and imgview; it marks the
     * file as not yet uploaded and shows its name, path and preview.
     */
    public void upfile() {
        upstatus = "false";
            txtcv.setText(uploadFilename);
            messageText.setText(MainActivity3.cvfile);
            uploadFilePath = MainActivity3.cvfile;
            pcount = 0;
            File imgFile = new File(uploadFilePath);
            // decodeFile gives null for a file that is not an image, such as a PDF, which leaves
            // the preview empty.
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            imgview.setImageBitmap(myBitmap);

    }

    /**
     * Creates the progress dialog before starting the task, because both uploadMedia and
     * onPostExecute dismiss it.
     */
    public void uploadfile(View view) {
        progress = new ProgressDialog(this);
        progress.setMessage("Uploading Assignments");
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setIndeterminate(true);
        progress.setProgress(0);
        progress.show();
            new UploadFileToServer().execute();
            messageText.setText("Uploading");

    }

    /**
     * Called last in onCreate; the listeners and upfile rely on these views, which stay null
     * before it runs.
     */
    private void initview() {
        txtdescr = findViewById(R.id.txtdescr);
        txtcv =  findViewById(R.id.txtcv);
        txtSubmit = findViewById(R.id.txtSubmit);
        imgview = findViewById(R.id.imgView);

    }



    /**
     * Request code 1 is the one onActivityResult matches for this chooser.
     */
    public void uploadfromgallery(View view) {
        Intent intent = new Intent();
        intent.setType("application/pdf");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent,"Select pdf"),1);
    }

    /**
     * Reads the file path from the media DATA column; gives null when there is no cursor, no such
     * column or no row, and getString gives null if the column is empty.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        CursorLoader loader = new CursorLoader(this, contentUri, proj, null, null, null);
        // The query runs on the calling thread, which here is the main thread.
        Cursor cursor = loader.loadInBackground();
        if (cursor == null) {
            return null;
        }
        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        String result = column_index >= 0 && cursor.moveToFirst() ? cursor.getString(column_index) : null;
        cursor.close();
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode==1 && resultCode==RESULT_OK && data!=null && data.getData()!= null)
        {
            Uri uri= data.getData();
            // A null path is shown as empty text, which the check below catches.
            txtcv.setText(getRealPathFromURI(uri));
            String path = txtcv.getText().toString();
            if (path.isEmpty()) {
                // The chooser gave no file path, so there is no file to upload.
                return;
            }
            File file = new File(path);
            ListItem item = new ListItem();
            item.setName(file.getName());
            item.setPath(file.getAbsolutePath());
            // The chosen file joins the shown list, and upstatus below marks it as needing upload.
            listItem.add(item);
            MainActivity3.cvfile=file.getAbsolutePath();
            uploadFilename= file.getName();
            txtcv.setText(uploadFilename);
            messageText.setText(MainActivity3.cvfile);
            uploadFilePath = MainActivity3.cvfile;
            upstatus = "false";
            try {

                // Previews from the content Uri; an IOException is printed and the preview is left
                // as it was.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),uri);
                imgview.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Checks run in order, description, then file name, then upload state, and only the first
     * failing one shows its toast.
     */
    private boolean isvalidate()
    {
        if (txtdescr.getText().toString().isEmpty())
        {
            Toast.makeText(this, "Please enter Description", Toast.LENGTH_LONG).show();
            return false;
        }
        else if(txtcv.getText().toString().isEmpty())
        {
            Toast.makeText(this, "Please   Choose Assignments", Toast.LENGTH_LONG).show();
            return false;
        }
        else if(upstatus=="false")
        {
            Toast.makeText(this, "Please upload Assignments", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    public void submitassign(View view) {
        if(isvalidate())
        {
            String descr = txtdescr.getText().toString();
            String feedback=txtcv.getText().toString();
            // Sends the description, the file name shown in txtcv and the user id; the toast
            // appears once the send has ended.
            new assignmentdata() {
                @Override
                protected void onPostExecute(String reply) {
                    Toast.makeText(AssignmentActivity.this, reply != null ? "Assignments Updated" : "Assignments not updated",
                            Toast.LENGTH_SHORT).show();
                }
            }.execute(descr,feedback,MainActivity3.userId);
            // Set as soon as the send starts, without waiting for the reply that the toast
            // reports.
            upstatus="true";
        }

    }
}
