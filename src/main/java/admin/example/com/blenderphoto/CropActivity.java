/*
 * Lets the user crop a picture given by path, then passes the cropped file to one of three editors
 * chosen by the "isWhich" extra: 0 for exposure, 1 for makeup, 2 for background. The picture is
 * decoded downsampled towards 1080 pixels wide. The crop runs asynchronously from the menu and
 * arrives in onCropImageComplete, which writes a temp file and opens the editor after an
 * interstitial. Confirming the back dialog sends the uncropped path to the same editor instead.
 * Editors start with request code 200; when one returns 323 the share extras are passed up, and
 * any other result also closes this screen.
 */
package admin.example.com.blenderphoto;

import admin.example.com.blenderphoto.backgroundblend.activity.BlendActivity;
import admin.example.com.blenderphoto.exposureblend.activity.SelectExposureActivity;
import admin.example.com.blenderphoto.makeupEditor.activity.ColorMainActivity;
import admin.example.com.blenderphoto.makeupEditor.activity.EditorState;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.com.photoblender.R;

import ads.controller.AdBannerRouter;
import ads.controller.InterstitialManager;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropActivity extends AppCompatActivity
  implements CropImageView.OnSetImageUriCompleteListener,
  CropImageView.OnCropImageCompleteListener
{
  private CropImageView cropView;
  private Toolbar toolbar;
  /**
   * Each button applies one fixed width-to-height ratio; Custom uses 7:5, and Free turns the fixed
   * ratio off.
   */
  private final View.OnClickListener aspectRatioListener = new View.OnClickListener()
  {
    public void onClick(View view)
    {
      switch (view.getId())
      {
        case R.id.button3_4:
          cropView.setAspectRatio(3, 4);
          break;
        case R.id.button1_1:
          cropView.setAspectRatio(1, 1);
          break;
        case R.id.button9_16:
          cropView.setAspectRatio(9, 16);
          break;
        case R.id.button16_9:
          cropView.setAspectRatio(16, 9);
          break;
        case R.id.buttonFree:
          cropView.setFixedAspectRatio(false);
          break;
        case R.id.button4_3:
          cropView.setAspectRatio(4, 3);
          break;
        case R.id.buttonCustom:
          cropView.setAspectRatio(7, 5);
          break;
      }

    }
  };

  /**
   * Must run before onStart registers listeners on cropView and before onCreate sets its bitmap.
   */
  private void setupCropViews() {
    cropView = findViewById(R.id.cropImageView);
    findViewById(R.id.button1_1).setOnClickListener(aspectRatioListener);
    findViewById(R.id.button3_4).setOnClickListener(aspectRatioListener);
    findViewById(R.id.button4_3).setOnClickListener(aspectRatioListener);
    findViewById(R.id.button9_16).setOnClickListener(aspectRatioListener);
    findViewById(R.id.button16_9).setOnClickListener(aspectRatioListener);
    findViewById(R.id.buttonFree).setOnClickListener(aspectRatioListener);
    findViewById(R.id.buttonCustom).setOnClickListener(aspectRatioListener);
  }

  private void setupToolbar()
  {
    this.toolbar = findViewById(R.id.toolbar);
    this.toolbar.setTitle("Fix Crop");
    setSupportActionBar(this.toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
  }

  /**
   * Doubles the sample size while both downscaled sides still exceed the requested ones. For
   * example, with 4000x3000 and 1080x810: at 1 both exceed, at 2 (2000x1500) both exceed, and at 4
   * the width of 1000 no longer does, so 4 is returned. A picture already within the requested
   * size returns 1.
   */
  public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
    // Raw height and width of image
    int height = options.outHeight;
    int width = options.outWidth;
    int inSampleSize = 1;

    if (height > reqHeight || width > reqWidth) {

      // Double the sample size while both scaled dimensions stay above the requested ones
      while ((height / inSampleSize) > reqHeight && (width / inSampleSize) > reqWidth) {
        inSampleSize *= 2;
      }
    }

    return inSampleSize;
  }
  /**
   * Reads only the bounds first, then targets a width of at most reqWidth with the height scaled
   * in proportion. For example, 4000x3000 with 1080 gives 1080x810, sample size 4, and a decoded
   * bitmap of 1000x750. An 800x600 picture keeps 800x600 and decodes at full size.
   */
  public static Bitmap decodeSampledBitmap(String filePath, int reqWidth) {

    // First decode with inJustDecodeBounds=true to check dimensions
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(filePath, options);

    // Calculate inSampleSize
    // Decode bitmap with inSampleSize set
    int width = options.outWidth;
    int height = options.outHeight;

    int newWidth = Math.min(width, reqWidth);
    int newHeight;

    if (newWidth >= reqWidth) {
      // The float cast makes the product and the division run in floating point, so the aspect
      // ratio is kept before truncation to int.
      newHeight = (int) ((float) height * newWidth / width);
    } else {
      newHeight = height;
    }

    options.inSampleSize = calculateInSampleSize(options, newWidth, newHeight);
    options.inJustDecodeBounds = false;
    options.inPurgeable = true;
    options.inInputShareable = true;
    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
    return BitmapFactory.decodeFile(filePath, options);
  }

  /**
   * Both come from the launching intent's extras. A sourceType other than 0, 1 or 2 makes the
   * editor switches start nothing.
   */
  String imagePath;
  int sourceType;

  /**
   * Writes the bitmap to Pictures/CropImage/.temp under a unique "image…jpg" name and returns the
   * absolute path, or null when the file can't be written. The data is PNG-encoded, and PNG ignores
   * the quality value of 100.
   */
  public String saveTempBitmap(Bitmap bitmap) {

    // The results of mkdirs and mkdir are not checked; if the folder still doesn't exist,
    // createTempFile throws and null is returned.
    File cropDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "CropImage");
    cropDir.mkdirs();

    File tempDir = new File(cropDir.getAbsolutePath() + "/.temp/");
    tempDir.mkdir();

    File tempFile = null;

    try {
      // createTempFile inserts a unique number between the prefix and suffix, so earlier crops are
      // not overwritten.
      tempFile = File.createTempFile("image", ".jpg", tempDir);

      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
      byte[] bitmapdata = bytes.toByteArray();

      //write the bytes in file
        FileOutputStream fos = new FileOutputStream(tempFile);
        try {
          fos.write(bitmapdata);
          fos.flush();
        } finally {
          fos.close();
        }

    } catch (FileNotFoundException e) {
      e.printStackTrace();
      return null;
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
    return tempFile.getAbsolutePath();
  }
  @Override
  public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {

  }
  /**
   * Replaced with a new instance inside each interstitial callback, so the next show uses a
   * manager that has not been shown yet.
   */
  InterstitialManager interstitialManager;
  /**
   * Called after getCroppedImageAsync from the crop menu item. If the save fails, the user stays
   * on this screen with a toast; otherwise the editor opens once the interstitial reports back,
   * whatever its status.
   */
  @Override
  public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {

    final String croppedPath;
    croppedPath = saveTempBitmap(result.getBitmap());
    if (croppedPath == null) {
      Toast.makeText(this, R.string.save_failed, Toast.LENGTH_SHORT).show();
      return;
    }
    interstitialManager.showInterstitial(new InterstitialManager.ResultCallback() {
      @Override
      public void onResult(boolean status) {
        interstitialManager = new InterstitialManager(CropActivity.this);
        Intent intent;
        switch (sourceType) {

          case 0:
            // exposure blend
            intent = new Intent(CropActivity.this, SelectExposureActivity.class);
            intent.putExtra("imagePath", croppedPath);
            startActivityForResult(intent, 200);
            break;
          case 1:
            // makeup editor

            EditorState.resultBitmap = BitmapFactory.decodeFile(croppedPath);
            EditorState.mainBitmap = BitmapFactory.decodeFile(croppedPath);
            intent = new Intent(CropActivity.this, ColorMainActivity.class);
            intent.putExtra("imagePath", croppedPath);
            startActivityForResult(intent, 200);


            break;
          case 2:
            // background blend
            intent = new Intent(CropActivity.this, BlendActivity.class);
            intent.putExtra("imagePath", croppedPath);
            startActivityForResult(intent, 200);

            break;
        }
      }
    });

  }

  /**
   * Any result for request 200 closes this screen. For 323, "isShare" true and the editor's
   * "isCategory" (default 0) are forwarded with the same code; that branch reads data, so the
   * editor must return an intent with it.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode ==200){
      if (resultCode ==323){
        Intent intent = new Intent();
        intent.putExtra("isShare",true);
        intent.putExtra("isCategory",data.getIntExtra("isCategory",0));
        setResult(323,intent);
        finish();
      }else {

        finish();
      }
    }
  }

  @Override
  public void onBackPressed()
  {


    // Not cancelable, so the user must pick Yes or No. Yes skips cropping and opens the editor on
    // the original imagePath; No just closes the dialog.
    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppThemeDi);
    builder.setMessage(R.string.dialog_message);
    builder.setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
        final String path = imagePath;
        interstitialManager.showInterstitial(new InterstitialManager.ResultCallback() {
          @Override
          public void onResult(boolean status) {
            interstitialManager = new InterstitialManager(CropActivity.this);
            Intent intent;
            switch (sourceType) {

              case 0:
                // exposure blend
                intent = new Intent(CropActivity.this, SelectExposureActivity.class);
                intent.putExtra("imagePath",path);
                startActivityForResult(intent, 200);
                break;
              case 1:
                // makeup editor

                EditorState.resultBitmap = BitmapFactory.decodeFile(path);
                EditorState.mainBitmap = BitmapFactory.decodeFile(path);
                intent = new Intent(CropActivity.this, ColorMainActivity.class);
                intent.putExtra("imagePath", path);
                startActivityForResult(intent, 200);


                break;
              case 2:
                // background blend
                intent = new Intent(CropActivity.this, BlendActivity.class);
                intent.putExtra("imagePath", path);
                startActivityForResult(intent, 200);

                break;
            }

          }
        });


      }
    })
            .setNegativeButton("No", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
              }
            });
    AlertDialog alert = builder.create();
    alert.show();
  }
  

  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // The title feature must be requested before setContentView, which the platform requires.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.fragment_basic);
    RelativeLayout relativeLayout = findViewById(R.id.ad_container);
    AdBannerRouter.showBanner(this, relativeLayout);
    setupToolbar();
    // Created before any crop can complete or the back dialog can appear, because both call
    // showInterstitial on it.
    interstitialManager = new InterstitialManager(this);
    setupCropViews();

    Uri uri = getIntent().getData();
    Bundle extras = getIntent().getExtras();
    // The picture is loaded only when extras exist; without them the crop view stays empty.
    if(extras != null){
      sourceType = extras.getInt("isWhich");
      imagePath = extras.getString("imagePath");
      Bitmap bitmap = decodeSampledBitmap(imagePath, 1080);
      this.cropView.setImageBitmap(bitmap);
    }


  }

  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.crop_image_menu, menu);
    return true;
  }

  /**
   * Rotate turns the picture 90 degrees per tap; Crop starts the asynchronous crop whose result
   * reaches onCropImageComplete.
   */
  public boolean onOptionsItemSelected(MenuItem item)
  {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
      case R.id.crop_image_menu_flip:
        cropView.flipImageHorizontally();
        return true;
      case R.id.crop_image_menu_rotate:
        cropView.rotateImage(90);
        return true;
      case R.id.crop_image_menu_crop:
        cropView.getCroppedImageAsync();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Listeners are set again on each start; setting a listener replaces the previous one.
   */
  protected void onStart()
  {
    super.onStart();
    this.cropView.setOnSetImageUriCompleteListener(this);
    this.cropView.setOnCropImageCompleteListener(this);
  }
}
