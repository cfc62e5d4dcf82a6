package com.gardario.im.recordings;

import a7.m_2;
import android.content.Context;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import app.vod.CatchupGroup;
import com.google.common.collect.Interners$2;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;
import com.hierynomus.mssmb2.SMBApiException;
import com.gardario.im.R;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import org.json.JSONObject;

public class RecordingsRemindersFragment extends Fragment {

    private String collectionPath;
    private String groupId;
    private String savedLabel;
    private boolean ForceDisableAdjustChange;
    private ViewGroup container;
    private LinearLayout recordingsRemindersContainer;
    private String host = "";
    private String filePath = "";
    private String itemGenre = "";
    private String itemYear = "";
    private String folderPath = "";
    private String fileName = "";
    private String reminderDate = "";
    private String messageText = "";
    private String directory = "";
    private String extraText = "";
    private String noteText = "";
    private String filterText = "";
    private String errorDetail = "";

    // Writes the generated content into a file on the configured share.
    private class UploadTask extends AsyncTask<File, Integer, Boolean> {

        protected Boolean writeRemoteFile(File... files) {
            r7.c_2 client = new r7.c_2();

            int contentKey = FirebaseStorage$2.a();
            String content = FirebaseStorage$2.b(contentKey * 3 % contentKey != 0
                    ? AttributeContextProto$1.b(103, "")
                    : "", 300);
            try (u7.a_2 connection = client.a(reminderDate)) {
                y7.b_2 session = connection.h(
                        new s7.b_2(extraText, noteText.toCharArray(), messageText));

                try (z7.c_2 share = (z7.c_2) session.b(filterText)) {

                    Set<z6.a_2> fileAttributes = new HashSet<>();
                    if (Integer.parseInt("0") != 0) {
                        fileAttributes = null;
                    } else {
                        fileAttributes.add(z6.a_2.FILE_ATTRIBUTE_NORMAL);
                    }
                    Set<d7.c_2> accessModes = new HashSet<>();
                    accessModes.add(d7.c_2.FILE_RANDOM_ACCESS);

                    int pathKey = FirebaseStorage$2.a();
                    z7.d_2 handle = share.j0(directory + FirebaseStorage$2.b(pathKey * 2 % pathKey != 0
                                    ? AttributeContextProto$1.b(90, "") : "", 264),
                            new HashSet<>(Arrays.asList(new x6.a_2[]{x6.a_2.GENERIC_ALL})),
                            fileAttributes, d7.r_2.v,
                            d7.b_2.FILE_OVERWRITE_IF, accessModes);
                    OutputStream sft = null;
                    if (Integer.parseInt("0") == 0) {
                        sft = handle.j();
                        byte[] buf = content.getBytes();

                        sft.write(buf);
                    }

                    sft.flush();
                    sft.close();

                    return true;

                } catch (java.lang.Exception e) {
                    showStatus(e.getMessage());
                }

            } catch (IOException e) {
                showStatus(e.getMessage());
                e.printStackTrace();
            }

            return false;
        }

        protected void showUploadResult(Boolean isSuccess) {
            if (isSuccess) {
                Toast.makeText(r0(),
                        V0(R.string.txt_list_saved_msg),
                        Toast.LENGTH_SHORT).show();
            } else {
                Context context;
                StringBuilder builder;
                if (Integer.parseInt("0") != 0) {
                    context = null;
                    builder = null;
                } else {
                    context = r0();
                    builder = new StringBuilder();
                }
                builder.append(V0(2132017835));
                Toast.makeText(context,
                        builder.append(errorDetail).toString(),
                        Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(File... files) {
            try {
                return writeRemoteFile(files);
            } catch (RecordingsRemindersFragment.Exception e)  {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            try {
                showUploadResult(isSuccess);

            } catch (RecordingsRemindersFragment.Exception e)  {
            }
        }
    }

    // Lists the directories found on every share of the configured server.
    private class ListRecordingsTask extends AsyncTask<File, Integer, List<CatchupGroup>> {
        String errorMess = "";

        protected List<CatchupGroup> listRemoteRecordings(File... files) {
            r7.c_2 client = new r7.c_2();
            List<CatchupGroup> result = new ArrayList<>();
            y7.b_2 session;
            Iterator<String> iterator;
            try {
                ka.a_2 transport = null;
                u7.a_2 connection;
                try {
                    connection = client.a(reminderDate);
                } catch (IOException e) {
                    StringBuilder builder = null;
                    int offset = 0;
                    int step = 0;
                    if (Integer.parseInt("0") == 0) {
                        builder = new StringBuilder();
                        offset = 36;
                        step = 35;
                    }
                    int i = AttributeContextProto$1.a();
                    errorMess = builder.append(AttributeContextProto$1.b(offset + (step + (offset + step)),
                            i * 3 % i == 0 ? "" : FirebaseInstanceId$1.b(105, "")))
                            .append(e.getMessage()).toString();
                    e.printStackTrace();
                    return result;
                }

                s7.b_2 ac = new s7.b_2(extraText, noteText.toCharArray(), messageText);
                session = connection.h(extraText.isEmpty() ? s7.b_2.a() : ac);
                if (Integer.parseInt("0") != 0) {
                    session = null;
                } else {
                    transport = ka.c_2.SRVSVC.c(session);
                }
                List<fa.a_2> shares = new ea.a_2(transport).g();

                List<String> lists = new ArrayList<>();
                for (fa.a_2 element : shares) {
                    String element1 = element.toString();
                    try {
                        int replaceKey = AttributeContextProto$1.a();
                        String title = element1.replace(AttributeContextProto$1.b(156,
                                replaceKey * 5 % replaceKey != 0
                                        ? FirebaseInstanceId$1.b(28, "")
                                        : ""), "");
                        JSONObject flags = new JSONObject(title);
                        int nameKey = AttributeContextProto$1.a();
                        String jd = flags.optString(AttributeContextProto$1.b(118,
                                nameKey * 3 % nameKey == 0 ? "" : FirebaseStorage$2.b("", 97)), "");
                        lists.add(jd);

                    } catch (java.lang.Exception e) {
                        e.printStackTrace();
                    }
                }

                if (lists.isEmpty()) {
                    int emptyKey = AttributeContextProto$1.a();
                    errorMess = AttributeContextProto$1.b(139,
                            emptyKey * 3 % emptyKey == 0 ? "" : Interners$2.b("", 110));

                    return result;
                }
                iterator = lists.iterator();
            } catch (java.lang.Exception e) {
                e.printStackTrace();
                errorMess = e.getMessage();
                return result;
            }

            try {
                while (iterator.hasNext()) {
                    String name = iterator.next();
                    try (z7.c_2 byLookUp = (z7.c_2) session.b(name)) {
                        int folderKey = AttributeContextProto$1.a();
                        if (!byLookUp.O(AttributeContextProto$1.b(234,
                                folderKey * 3 % folderKey == 0 ? ""
                                        : FirebaseInstanceId$1.b(17, "")))) {
                            try {
                                int createKey = AttributeContextProto$1.a();
                                byLookUp.c0(AttributeContextProto$1.b(276,
                                        createKey * 5 % createKey == 0 ? ""
                                                : AttributeContextProto$1.b(49, "")));
                            } catch (SMBApiException ed) {
                                ed.printStackTrace();
                            }
                        }

                        for (m_2 rod : byLookUp.V("")) {
                            String entryName = rod.a();
                            if (!"".equals(entryName)) {
                                int base = 61;
                                int shift;
                                if (Integer.parseInt("0") != 0) {
                                    base = 49;
                                    shift = 1;
                                } else {
                                    shift = 159;
                                }
                                int skipKey = AttributeContextProto$1.a();
                                // Skip the special entry and everything that is not a directory
                                if (AttributeContextProto$1.b(base + shift,
                                        skipKey * 4 % skipKey != 0 ? AttributeContextProto$1.b(123, "") : "")
                                        .equals(entryName)
                                        || !i7.c_2.a_2.c(rod.c(), z6.a_2.FILE_ATTRIBUTE_DIRECTORY)) {
                                    continue;
                                }
                                result.add(new CatchupGroup(entryName, name));
                            }
                        }

                    } catch (java.lang.Exception ed) {
                        errorMess = ed.getMessage();
                        ed.printStackTrace();
                    }
                }

                try {
                    session.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return result;
            } catch (java.lang.Exception e) {
                e.printStackTrace();
                errorMess = e.getMessage();
                return result;
            }
        }

        protected void showRecordings(List<CatchupGroup> recordField) {
            if (recordField.isEmpty()) {
                int key = 1;
                Context context;
                StringBuilder builder;
                int seed;
                if (Integer.parseInt("0") != 0) {
                    context = null;
                    builder = null;
                    seed = 1;
                } else {
                    context = r0();
                    builder = new StringBuilder();
                    seed = Interners$2.a();
                }
                String col = seed * 4 % seed != 0 ? FirebaseInstanceId$1.b(122, "") : "";
                if (Integer.parseInt("0") == 0) {
                    key = 121;
                }
                key += 47;
                builder.append(Interners$2.b(col, key));
                Toast.makeText(context, builder.append(errorMess).toString(), Toast.LENGTH_SHORT).show();
            } else {
                reloadArchives(recordField);
            }
        }

        @Override
        protected List<CatchupGroup> doInBackground(File... files) {
            try {
                return listRemoteRecordings(files);
            } catch (RecordingsRemindersFragment.Exception e)  {
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<CatchupGroup> dir) {
            try {
                showRecordings(dir);

            } catch (RecordingsRemindersFragment.Exception e)  {
            }
        }
    }

    private class RenameTask extends AsyncTask<String, Integer, Boolean> {

        protected Boolean renameFile(String... url) {
            r7.c_2 client = new r7.c_2();
            try (u7.a_2 connection = client.a(host)) {
                s7.b_2 ac = new s7.b_2(itemGenre, itemYear.toCharArray(), collectionPath);
                y7.b_2 session;
                if (Integer.parseInt("0") != 0) {
                    session = null;
                } else {
                    session = connection.h(ac);
                }

                try (z7.c_2 share = (z7.c_2) session.b(filePath)) {

                    try {
                        share.q0(folderPath + "" + fileName);

                        share.close();
                        session.close();
                        connection.close();
                        return true;

                    } catch (java.lang.Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        protected void showRenameResult(Boolean isSuccess) {
            if (isSuccess) {
                Context context = r0();
                int key = FirebaseStorage$2.a();
                Toast.makeText(context,
                        FirebaseStorage$2.b(key * 4 % key != 0
                                ? FirebaseStorage$2.b("", 29)
                                : "", 216), Toast.LENGTH_SHORT).show();
            } else {
                Context context = r0();
                int key = FirebaseStorage$2.a();
                Toast.makeText(context,
                        FirebaseStorage$2.b(key * 5 % key != 0
                                ? FirebaseStorage$2.b("", 28) : "", 1435), Toast.LENGTH_SHORT)
                        .show();
            }
        }

        @Override
        protected Boolean doInBackground(String... url) {
            try {
                return renameFile(url);
            } catch (RecordingsRemindersFragment.Exception e)  {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            try {
                showRenameResult(isSuccess);

            } catch (RecordingsRemindersFragment.Exception e)  {
            }
        }
    }

}
