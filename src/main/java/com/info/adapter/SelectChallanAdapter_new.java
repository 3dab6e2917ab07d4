/*
 * Binds traffic challan records into RecyclerView rows showing the challan number, fine and
 * vehicle details, and shows one of two status buttons depending on whether the challan is marked
 * paid. The image, date and time views are looked up in the holder, but onBindViewHolder does not
 * fill them. downloadAndOpenPDF and downloadFile form a separate path: a background thread
 * downloads a PDF to external storage and opens it in a viewer through a FileProvider URI.
 */
package com.info.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.info.dto.ChallanDTO;
import com.info.traffic.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class SelectChallanAdapter_new extends RecyclerView.Adapter<SelectChallanAdapter_new.MyViewHolder> {
    /**
     * Kept by reference and read live by getItemCount and onBindViewHolder, so the owner must
     * notify the adapter after changing it.
     */
    private List<ChallanDTO.TrafficChallan> challanDTOList;
    Context con;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView challan_no, fineamount, vehicleno, value_date, vehicletype, value_time,downloadpdf;
        public ImageView  imageView;
        /**
         * Two separate buttons stand for the two states; after each bind exactly one of them is
         * visible.
         */
        Button btn_Paid_challanstatus,btn_UnPaid_challanstatus;
        public MyViewHolder(View view) {
            super(view);

            challan_no = (TextView) view.findViewById(R.id.challan_no);
            fineamount = (TextView) view.findViewById(R.id.fineamount);
            imageView = (ImageView) view.findViewById(R.id.snapurl);
            vehicleno = (TextView) view.findViewById(R.id.vehicleno);
            vehicletype = (TextView) view.findViewById(R.id.vehicletype);
            value_date = (TextView) view.findViewById(R.id.value_date);
            value_time = (TextView) view.findViewById(R.id.value_time);
            btn_Paid_challanstatus=(Button)view.findViewById(R.id.btn_Paid_challanstatus);
            btn_UnPaid_challanstatus=(Button)view.findViewById(R.id.btn_UnPaid_challanstatus);

        }
    }


    public SelectChallanAdapter_new(List<ChallanDTO.TrafficChallan> challanDTOList, Context con) {
        this.challanDTOList = challanDTOList;
        this.con = con;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_challan, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ChallanDTO.TrafficChallan getdata = challanDTOList.get(position);
        holder.challan_no.setText(getdata.getChallanNumber());
        // Concatenation makes the amount a String, so the text overload of setText is used rather
        // than the resource-id overload.
        holder.fineamount.setText(getdata.getFineAmount() + "");
        holder.vehicleno.setText(getdata.getVehicleNumber());
        holder.vehicletype.setText(getdata.getVehicleType());

            // Matching ignores case, so "PAID" or "paid" count as paid; every other status shows
            // the unpaid button. Both visibilities are set each time because recycled holders keep
            // the state of their previous row.
            if (getdata.getChallanStatus().equalsIgnoreCase("Paid")){
                holder.btn_Paid_challanstatus.setVisibility(View.VISIBLE);
                holder.btn_UnPaid_challanstatus.setVisibility(View.GONE);
            }else {
                holder.btn_UnPaid_challanstatus.setVisibility(View.VISIBLE);
                holder.btn_Paid_challanstatus.setVisibility(View.GONE);
            }


    }

    @Override
    public int getItemCount() {
        return challanDTOList.size();
    }


    /**
     * Downloads on a new thread because network I/O may not run on the main thread. The
     * FileProvider authority must match a provider declared in the manifest, and a missing PDF
     * viewer is ignored.
     */
    void downloadAndOpenPDF(final String pdf) {
        new Thread(new Runnable() {
            public void run() {
                File downloaded = downloadFile(pdf);
                if (downloaded == null) {
                    return;
                }
                Uri path = FileProvider.getUriForFile(con, "com.info.traffic.provider", downloaded);
                try {
                    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                    pdfOpenintent.setDataAndType(path, "application/pdf");
                    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    con.startActivity(pdfOpenintent);
                } catch (ActivityNotFoundException e) {
                }

            }
        }).start();

    }

    /**
     * Writes the GET response to test.pdf in the external storage root, replacing any earlier
     * file, and returns it. On any exception it logs the error, deletes the partial file and
     * returns null.
     */
    File downloadFile(String dwnload_file_path) {
       File file = null;
        HttpURLConnection urlConnection = null;
        FileOutputStream fileOutput = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(dwnload_file_path);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(false);

            urlConnection.connect();
            File SDCardRoot = Environment.getExternalStorageDirectory();


            file = new File(SDCardRoot, "test.pdf");

            fileOutput = new FileOutputStream(file);

            inputStream = urlConnection.getInputStream();

            byte[] buffer = new byte[1024 * 1024];
            int bufferLength = 0;

            // Chunks of up to 1 MiB are copied until read returns -1 at end of stream.
            while ((bufferLength = inputStream.read(buffer)) > 0) {
                fileOutput.write(buffer, 0, bufferLength);
            }
            fileOutput.close();

        } catch (Exception e) {
            Log.e("SelectChallanAdapter", "PDF download failed", e);
            if (file != null) {
                file.delete();
            }
            file = null;
        } finally {
            // Each stream is closed in its own try, so a failure closing the input still lets the
            // output close; the connection is released last.
            try {
                if (inputStream != null) inputStream.close();
            } catch (IOException ignored) {
            }
            try {
                if (fileOutput != null) fileOutput.close();
            } catch (IOException ignored) {
            }
            if (urlConnection != null) urlConnection.disconnect();
        }
        return file;
    }
}
