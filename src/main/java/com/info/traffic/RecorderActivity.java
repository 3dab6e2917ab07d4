/*
 * Records a microphone clip and returns it to the calling activity as a Base64 string plus a file
 * name. Start creates one MediaRecorder, writes to a timestamped file under external storage and
 * starts a once-a-second timer that updates the on-screen counter. Stop, or the recorder's info
 * callback, reads the file back, Base64-encodes it, puts it into the launching intent and finishes
 * with that result. The fields recorder, FilePath, AudioFileName and t are shared by these paths,
 * so getFilename must run before any read-back. Back, home and the toolbar back button all stop
 * and release the recorder before leaving.
 */
package com.info.traffic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;

import net.iharder.Base64;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class RecorderActivity extends DashBoard
{
	private static final String AUDIO_RECORDER_FILE_EXT_3GP = ".3gp";

	private static final String AUDIO_RECORDER_FILE_EXT_MP4 = ".mp4";

	private static final String AUDIO_RECORDER_FOLDER = "AudioRecorder";

	protected static final int MEDIA_RECORDER_INFO_MAX_DURATION_REACHED = 0;

	private MediaRecorder recorder = null;

	/**
	 * Index into output_formats and file_exts. Only the format dialog changes it; the format
	 * button caption and the recorder setup read it.
	 */
	private int currentFormat = 0;

	/**
	 * Parallel to file_exts and to the dialog's "MPEG 4", "3GPP" list, so index 0 means MPEG 4 /
	 * ".mp4" in all three.
	 */
	private int[] output_formats = { MediaRecorder.OutputFormat.MPEG_4,
			MediaRecorder.OutputFormat.THREE_GPP };

	private String[] file_exts = { AUDIO_RECORDER_FILE_EXT_MP4,
			AUDIO_RECORDER_FILE_EXT_3GP };

	Button btnStart, btnStop, btnFormat;
	String AudioFileName, FilePath;
	Intent IActivity;

	Toolbar mToolbar;
	TextView txtcount;
	/**
	 * Ticks counted since recording began, one per timer tick, never reset within this activity.
	 */
	int cnt;
	CountDownTimer t;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.audiorecord);

		mToolbar = (Toolbar) findViewById(R.id.toolbar);

		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		txtcount = (TextView) findViewById(R.id.txtTimer);

		setButtonHandlers();
		enableButtons(false);

		setFormatButtonCaption();
		this.IActivity = getIntent();

		TextView mTitle = (TextView) mToolbar
				.findViewById(R.id.toolbar_title);
		mTitle.setText("" + getResources().getString(R.string.record));
		TimerMethod();
		// Long.MAX_VALUE as the total time means onFinish is never reached in practice, so this
		// runs as an up-counter until cancel() is called by the stop and exit paths.
		t = new CountDownTimer(9223372036854775807L, 1000L)
		{
			public void onTick(long millisUntilFinished)
			{
				RecorderActivity.this.cnt += 1;

				Integer count = Integer.valueOf(RecorderActivity.this.cnt);

				long millis = RecorderActivity.this.cnt;

				// cnt is split as minutes = cnt/60/60, seconds = (cnt/60)%60 and last field =
				// cnt%60; for cnt = 75 this gives 0, 1 and 15, shown as "0:01:15".
				int seconds = (int) (millis / 60L);
				
				int minutes = seconds / 60;
				
				seconds %= 60;

				RecorderActivity.this.txtcount.setText(String.format("%d:%02d:%02d", new Object[] {
						Integer.valueOf(minutes), Integer.valueOf(seconds), Long.valueOf(millis % 60L) }));
			}

			public void onFinish()
			{
			}
		};
	}

	private void setButtonHandlers()
	{
		this.btnStart = ((Button) findViewById(R.id.btnStart));
		this.btnStop = ((Button) findViewById(R.id.btnStop));
		this.btnFormat = ((Button) findViewById(R.id.btnFormat));

		this.btnStart.setOnClickListener(this.btnClick);
		this.btnStop.setOnClickListener(this.btnClick);
		this.btnFormat.setOnClickListener(this.btnClick);
	}

	private void enableButton(int id, boolean isEnable)
	{
		((Button) findViewById(id)).setEnabled(isEnable);
	}

	/**
	 * Only Stop is usable while recording, and only Start and Format when idle, so the two states
	 * are always mutually exclusive on screen.
	 */
	private void enableButtons(boolean isRecording)
	{
		enableButton(R.id.btnStart, !isRecording);
		enableButton(R.id.btnFormat, !isRecording);
		enableButton(R.id.btnStop, isRecording);
	}

	/**
	 * Caption shows the chosen extension, e.g. currentFormat 0 gives the audio_format string
	 * followed by "(.mp4)".
	 */
	private void setFormatButtonCaption()
	{
		this.btnFormat.setText(getString(R.string.audio_format) + "("
				+ this.file_exts[this.currentFormat] + ")");
	}

	/**
	 * Side effect matters: it stores AudioFileName and FilePath, which stopRecording and
	 * infoListener later read to load the file. The name is the current millisecond time plus
	 * the extension for currentFormat, e.g. "12345.mp4".
	 */
	private String getFilename()
	{
		String filepath = Environment.getExternalStorageDirectory().getPath();
		File file = new File(filepath, "AudioRecorder");
		if (!file.exists())
		{
			file.mkdirs();
		}
		this.AudioFileName = (System.currentTimeMillis() + this.file_exts[this.currentFormat]);

		return this.FilePath = (file.getAbsolutePath() + "/" + this.AudioFileName);
	}

	private void startRecording()
	{
		try
		{
			// A second Start while a recorder exists does nothing, so only one recording and one
			// timer run at a time.
			if (this.recorder == null)
			{
				this.recorder = new MediaRecorder();

				this.recorder.reset();
				this.recorder.setAudioSource(1);
				this.recorder.setOutputFormat(this.output_formats[this.currentFormat]);
				this.recorder.setAudioEncoder(1);
				this.recorder.setOutputFile(getFilename());
				// Caps the take at 60000 ms; infoListener then handles the recorder's
				// notification.
				this.recorder.setMaxDuration(60000);
				this.recorder.setOnErrorListener(this.errorListener);
				this.recorder.setOnInfoListener(this.infoListener);
				// MediaRecorder needs source, format, encoder and output file set before
				// prepare(), and prepare() before start(); changing this order makes these calls
				// throw IllegalStateException.
				this.recorder.prepare();
				this.recorder.start();

				Toast.makeText(this, "Recording Start...",
						Toast.LENGTH_LONG).show();
				// The counter starts only after start() succeeds, so a failed prepare leaves the
				// timer idle.
				this.t.start();

			}
		} catch (IllegalStateException e)
		{
			e.printStackTrace();
			releaseFailedRecorder();
		} catch (IOException e)
		{
			e.printStackTrace();
			releaseFailedRecorder();
		}
	}

	private void releaseFailedRecorder()
	{
		if (this.recorder != null)
		{
			this.recorder.release();
			this.recorder = null;
		}
		enableButtons(false);
	}

	private void stopRecording()
	{
		if (this.recorder != null)
		{
			try
			{
				this.recorder.stop();
				this.t.cancel();
				Toast.makeText(this, "Recording Stop...",
						Toast.LENGTH_LONG).show();
				// Reads the whole finished file into memory and encodes it; stop() must come first
				// so the file is complete.
				String Audio = Base64.encodeBytes(upLoad2Server(this.FilePath));
				this.IActivity.putExtra("AudioString", Audio);
				this.IActivity.putExtra("AudioFileName",
						this.AudioFileName);
				Log.d("Record Activity", Audio);
				// The launching intent, captured in onCreate, is returned as the result with the
				// audio attached under "AudioString" and "AudioFileName".
				setResult(-1, this.IActivity);
				finish();

				this.recorder.release();
				this.recorder = null;
			} catch (Exception e)
			{
				e.printStackTrace();
			}

			if (this.recorder != null)
			{
				this.t.cancel();
				Intent intent = getIntent();
				setResult(RESULT_CANCELED, intent);
				finish();

				this.recorder.reset();
				this.recorder.release();
				this.recorder = null;
			}
		}
	}

	private void displayFormatDialog()
	{
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		String[] formats = { "MPEG 4", "3GPP" };
		ad.setTitle(getString(R.string.choose_format_title))
				.setSingleChoiceItems(formats, this.currentFormat,
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog,
									int whichButton)
							{
								RecorderActivity.this.currentFormat = whichButton;
								RecorderActivity.this.setFormatButtonCaption();
								dialog.dismiss();
							}
						}).show();
	}

	private MediaRecorder.OnErrorListener errorListener = new MediaRecorder.OnErrorListener()
	{
		public void onError(MediaRecorder mr, int what, int extra)
		{
		}
	};

	private MediaRecorder.OnInfoListener infoListener = new MediaRecorder.OnInfoListener()
	{
		public void onInfo(MediaRecorder mr, int what, int extra)
		{
			// Code 800 is handled like a Stop press: the recorder is stopped and released and the
			// timer cancelled, then the file is read, encoded and returned.
			if (what == 800) {
				try
				{
					if (recorder != null) {

						recorder.stop();
						recorder.reset();
						recorder.release();
						recorder = null;
						t.cancel();
					}

					String Audio = Base64.encodeBytes(upLoad2Server(FilePath));
					IActivity.putExtra("AudioString", Audio);
					IActivity.putExtra("AudioFileName",
							AudioFileName);
					Log.d("Record Activity", Audio);
					setResult(-1, IActivity);
					finish();

				} catch (IOException e) {
					e.printStackTrace();
				}

				Intent intent = getIntent();
				setResult(-1, intent);
				finish();

			}
		}
	};

	/**
	 * Single listener for all three buttons, dispatched by view id.
	 */
	private View.OnClickListener btnClick = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.btnStart:
			{
				try
				{
					// Buttons switch to the recording state before startRecording runs; any
					// exception is swallowed here.
					RecorderActivity.this.enableButtons(true);
					RecorderActivity.this.startRecording();
				}
				catch (Exception localException1)
				{
				}
				break;
			}
			case R.id.btnStop:
			{
				try
				{
					RecorderActivity.this.enableButtons(false);
					RecorderActivity.this.stopRecording();
				}
				catch (Exception localException2)
				{
				}
				break;
			}
			case R.id.btnFormat:
			{
				RecorderActivity.this.displayFormatDialog();
			}
			}
		}
	};

	/**
	 * Cleanup runs after the default back handling; the order stop, reset, release then null lets
	 * later null checks skip an already released recorder.
	 */
	public void onBackPressed()
	{
		super.onBackPressed();
		if (this.recorder != null)
		{
			this.recorder.stop();
			this.recorder.reset();
			this.recorder.release();
			this.recorder = null;
			this.t.cancel();
		}
	}

	/**
	 * Despite its name it sends nothing: it reads the file at path fully into a byte array sized
	 * from File.length().
	 */
	public byte[] upLoad2Server(String path)
		  throws IOException
		{
		  InputStream is = new java.io.FileInputStream(path);

		  long length = new File(path).length();

		  // The length is cast to int, so the array size follows the file size exactly for files
		  // under 2 GB.
		  byte[] message = new byte[(int)length];
		  int offset = 0;
		  int numRead = 0;
		  // read may return fewer bytes than asked, so it loops until the array is full or read
		  // returns -1 at end of file.
		  while ((offset < message.length) && ((numRead = is.read(message, offset, message.length - offset)) >= 0))
		    offset += numRead;

		  is.close();

		  return message;
		}

	/**
	 * Same release sequence as onBackPressed, then finish(), so no recording keeps running once
	 * the screen closes.
	 */
	public void btnBackClick(View view)
	{
		if (this.recorder != null)
		{
			this.recorder.stop();
			this.recorder.reset();
			this.recorder.release();
			this.recorder = null;
			this.t.cancel();
		}
		finish();
	}

	Dialog helpDialog;

	private void ShowHelpDailog(String Title)
	{
		this.helpDialog = new Dialog(this);
		// Window features must be requested before setContentView, so this call has to stay first.
		this.helpDialog.requestWindowFeature(1);

		this.helpDialog.setContentView(R.layout.helpdialog);
		Button btnok = (Button) this.helpDialog.findViewById(R.id.btnCloseD);
		TextView title = (TextView) this.helpDialog
				.findViewById(R.id.txttitle);
		TextView txtdetail = (TextView) this.helpDialog
				.findViewById(R.id.txtdetail);

		title.setText(Title);
		txtdetail.setText(getString(R.string.app_info));

		btnok.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				RecorderActivity.this.helpDialog.dismiss();
			}
		});
		this.helpDialog.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{

		MenuInflater inflater = new MenuInflater(this);
		inflater.inflate(R.menu.mymenu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{

		// Home releases the recorder like the back paths; the three info items open
		// AboutCitizenCOPActivity with a title and link only when haveInternet returns true,
		// otherwise a toast is shown.
		switch (item.getItemId())
		{
		case android.R.id.home:

			if (recorder != null)
			{
				recorder.stop();
				recorder.reset();
				recorder.release();
				recorder = null;
				t.cancel();
			}
			finish();
			break;

		case R.id.help:
			ShowHelpDailog("Record Audio");
			break;

		case R.id.About:
			if (haveInternet(RecorderActivity.this))
			{
				Intent intent = new Intent(RecorderActivity.this,
						AboutCitizenCOPActivity.class);
				intent.putExtra("Title",
						getResources().getString(R.string.about_citizen_cop_menu));
				intent.putExtra("Link",
						"http://www.info-portal.example/?page_id=1039");
				startActivity(intent);
			}
			else
			{
				Toast.makeText(RecorderActivity.this,
						"No Internet Connection", Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.DevlopedBy:
			if (haveInternet(RecorderActivity.this))
			{
				Intent intent = new Intent(RecorderActivity.this,
						AboutCitizenCOPActivity.class);
				intent.putExtra("Title",
						getResources().getString(R.string.developer_menu));
				intent.putExtra("Link",
						"http://www.info-portal.example/?page_id=1035");
				startActivity(intent);
			}
			else
			{
				Toast.makeText(RecorderActivity.this,
						"No Internet Connection", Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.Declimer:
			if (haveInternet(RecorderActivity.this))
			{
				Intent intent = new Intent(RecorderActivity.this,
						AboutCitizenCOPActivity.class);
				intent.putExtra("Title",
						getResources().getString(R.string.diclaimer_menu));
				intent.putExtra("Link",
						"http://www.info-portal.example/?page_id=1042");
				startActivity(intent);
			}
			else
			{
				Toast.makeText(RecorderActivity.this,
						"No Internet Connection", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;

		}
		// Every branch still falls through to the superclass handler, so its result is what is
		// returned.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onDestroy()
	{
		if (this.recorder != null)
		{
			this.recorder.release();
			this.recorder = null;
			this.t.cancel();
		}
		super.onDestroy();
	}
}
