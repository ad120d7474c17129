/*
 * Background job that collects text one character at a time from a FileReader, then hands the
 * result to the UI thread. Read errors are logged and do not stop the second step. That step hides
 * the progress view, splits the text into lines for logList and stores the full text in
 * SupportUtils.logs. It then installs a fresh OtherDetailsAdapter in mode 1 on the diagnostic list
 * and applies the background color.
 */
package com.zoho.zanalytics;

import android.view.View;

import com.zoho.zanalytics.databinding.OtherDetailsLayoutBinding;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;

class SupportModel$18 implements Runnable {
    /**
     * No constructor is declared, so both fields must be assigned before run, because the
     * UI-thread block dereferences them.
     */
    public SupportModel supportModel;
    public OtherDetailsLayoutBinding otherDetailsLayoutBinding;

    public void run() {
        StringBuilder append = new StringBuilder();
        try {
            FileReader fileReader = new FileReader((File) null);
            while (true) {
                int read = fileReader.read();
                if (read == -1) {
                    break;
                }
                append.append((char) read);
            }
        } catch (FileNotFoundException e) {
            Utils.printErrorLog(e);
        } catch (Exception e) {
            Utils.printErrorLog(e);
        }

        supportModel.supportActivity.runOnUiThread(new Runnable() {
                                                       public void run() {
                                                           otherDetailsLayoutBinding.logProgress.setVisibility(View.GONE);
                                                           // Empty text still yields one entry: "".split("\n")
                                                           // returns an array holding one empty string, so
                                                           // logList gets size 1.
                                                           String[] split = append.toString().split("\n");
                                                           supportModel.logList = new ArrayList<>(Arrays.asList(split));
                                                           SupportUtils.logs= append.toString();
                                                           otherDetailsLayoutBinding.diagnosticInfoList.setLayoutManager(new LinearLayoutManager(supportModel.supportActivity));
                                                           supportModel.otherDetailsAdapter = new OtherDetailsAdapter();
                                                           supportModel.otherDetailsAdapter.mode = 1;
                                                           otherDetailsLayoutBinding.diagnosticInfoList.setAdapter(supportModel.otherDetailsAdapter);
                                                           supportModel.setBasicColorsForLogsDiagnostic();
                                                       }
                                                   }

        );
    }
}
