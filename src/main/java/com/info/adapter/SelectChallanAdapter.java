/*
 * Binds a list of challan results into RecyclerView rows. Each row shows the challan number, the
 * fine, the vehicle details, an image loaded with Picasso, and a date and time reformatted from
 * the generation timestamp; its download label opens the challan URL in an external app. Remote
 * paths from the DTO are relative and are joined to a fixed server base before use. A second path,
 * downloadAndOpenPDF, runs downloadFile on a background thread, saves the PDF to external storage
 * and passes it to a PDF viewer through a FileProvider URI.
 */
package com.info.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.info.dto.GetDataDTO;
import com.info.traffic.R;
import com.squareup.picasso.Picasso;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SelectChallanAdapter extends RecyclerView.Adapter<SelectChallanAdapter.MyViewHolder> {
    /**
     * The list is held by reference, not copied. getItemCount and onBindViewHolder read it
     * directly, so the adapter must be notified after the owner changes the list.
     */
    private List<GetDataDTO.Result> challanDTOList;
    /**
     * Used to start viewer activities and as the FileProvider context in downloadAndOpenPDF.
     */
    Context con;

    /**
     * Looks up the row's views once per inflated row, so binding does not repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView challan_no, fineamount, vehicleno, value_date, vehicletype, value_time,downloadpdf;
        public ImageView  imageView;

        public MyViewHolder(View view) {
            super(view);

            challan_no = (TextView) view.findViewById(R.id.challan_no);
            fineamount = (TextView) view.findViewById(R.id.fineamount);
            imageView = (ImageView) view.findViewById(R.id.snapurl);
            vehicleno = (TextView) view.findViewById(R.id.vehicleno);
            vehicletype = (TextView) view.findViewById(R.id.vehicletype);
            value_date = (TextView) view.findViewById(R.id.value_date);
            value_time = (TextView) view.findViewById(R.id.value_time);
            downloadpdf = (TextView) view.findViewById(R.id.downloadpdf);

        }
    }


    public SelectChallanAdapter(List<GetDataDTO.Result> challanDTOList, Context con) {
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
        final GetDataDTO.Result getdata = challanDTOList.get(position);
        holder.challan_no.setText(getdata.getChallanNumber());
        // Concatenation turns the amount into a String, so setText shows it as text; a bare int
        // argument would select the resource-id overload instead.
        holder.fineamount.setText(getdata.getFineAmount() + "");
        holder.vehicleno.setText(getdata.getVehicleNumber());
        holder.vehicletype.setText(getdata.getVehicleType());

        // The snap path is appended to the fixed server base. Picasso loads it asynchronously and
        // shows the noimage drawable until the image arrives.
        Picasso.get()
                .load("http://challan.example:8055"+getdata.getSnapUrl())
               .placeholder(R.drawable.noimage)
                .into(holder.imageView);

        try{

            // The source uses 12-hour fields with no AM/PM marker, so a suffix such as _02.15.30
            // is read as 02:15:30 AM and shown as "02:15:30 AM" by timeFormat below.
            SimpleDateFormat sdf= new SimpleDateFormat("dd.MM.yyyy_hh.mm.ss");
            Date date=sdf.parse(getdata.getGeneratedAt());
            // The parser and both output formats use the device's default locale and time zone, so
            // the value does not shift between reading and printing.
            DateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
            DateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");

            System.out.println("Date: " + dateFormat.format(date));
            System.out.println("Time: " + timeFormat.format(date));

            holder.value_date.setText(dateFormat.format(date));
            holder.value_time.setText(timeFormat.format(date));

        }catch (ParseException e){
            e.printStackTrace();
        }

        // The listener captures this row's getdata through the final local, so each click opens
        // the URL of the row it was bound with.
        holder.downloadpdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                con.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://challan.example:8055"+getdata.getChallanUrl())));
            }
        });


    }

    @Override
    public int getItemCount() {
        return challanDTOList.size();
    }


    /**
     * Runs the download on a new thread, since network I/O may not run on the main thread. The
     * provider authority must match a provider declared in the manifest.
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
                    // The read-permission flag lets the viewer open the content URI. If no PDF
                    // viewer is installed, the exception is swallowed silently.
                    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    con.startActivity(pdfOpenintent);
                } catch (ActivityNotFoundException e) {
                }

            }
        }).start();

    }

    /**
     * Streams the GET response to test.pdf in the external storage root, replacing any earlier
     * download, and returns that file. After any exception it deletes the partial file and returns
     * null.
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

            // Copies in chunks of up to 1 MiB; read returns -1 at end of stream, which ends the
            // loop.
            byte[] buffer = new byte[1024 * 1024];
            int bufferLength = 0;

            while ((bufferLength = inputStream.read(buffer)) > 0) {
                fileOutput.write(buffer, 0, bufferLength);
            }
            fileOutput.close();

        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(fileOutput);
            if (file != null) {
                file.delete();
            }
            file = null;
        } finally {
            closeQuietly(fileOutput);
            closeQuietly(inputStream);
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return file;
    }

    /**
     * Closes a stream that may be null and swallows IOException, so cleanup in finally cannot
     * replace the method's result with an exception.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
