/*
 * Lists the device's video folders, one row per bucket name with its newest existing file, and
 * loads one folder's videos when a row is tapped. onCreate scans MediaStore through loadAllVideos
 * before any view exists. onCreateView then wraps the filled displayNames and filePaths in an
 * AlbumAdapter. A tap calls loadBucketVideos and then asks the hosting ImagePicker to switch to
 * its sub fragment. The bucket's paths, mm:ss durations and false selection flags go into static
 * lists that other code can read without a reference to this fragment.
 */
package admin.example.com.blenderphoto.imagePicker;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.com.photoblender.R;

public class VideoPickerFragment extends Fragment {

    private RecyclerView recyclerView;
    private AlbumAdapter adapter;
    /**
     * Parallel lists with one entry per bucket: the bucket name and the path of its newest
     * existing video. They are cleared and refilled in place rather than reassigned, so the same
     * list objects stay in use.
     */
    private List<String> displayNames = new ArrayList<>(), filePaths = new ArrayList<>();
    /**
     * Columns for the folder scan; loadAllVideos reads the bucket name at index 0 and the file
     * path at index 1.
     */
    private final String[] allVideosProjection =
            {
                    MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
                    MediaStore.Video.VideoColumns.DATA,
            };

    /**
     * Columns for a single bucket; loadBucketVideos reads the path at index 1 and the duration in
     * milliseconds at index 2, so reordering these breaks it.
     */
    private final String[] bucketProjection =
            {
                    MediaStore.Video.VideoColumns.DISPLAY_NAME,
                    MediaStore.Video.VideoColumns.DATA,
                    MediaStore.Video.VideoColumns.DURATION,
            };

    /**
     * Static, so they belong to the class rather than an instance: every fragment instance
     * overwrites the same lists, and entry i of each describes the same video.
     */
    public static List<String> videoPaths = new ArrayList<>(), videoDurations = new ArrayList<>();
    /**
     * One selection flag per listed video, reset to false on every bucket load.
     */
    public static List<Boolean> checkedStates = new ArrayList<>();

    /**
     * Host activity, cast in onCreate; the fragment must be attached to an ImagePicker or that
     * cast throws.
     */
    ImagePicker imagePicker;

    /**
     * Setup RecyclerView
     */
    private void setupRecyclerView() {


        adapter = new AlbumAdapter(displayNames, filePaths, getContext() );

        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());

        //Set adapter to recyclerview
        recyclerView.setAdapter(adapter);

        // Taps are detected by intercepting touches on the list rather than by per-row click
        // listeners, and the reported position indexes displayNames directly.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(),
                recyclerView,
                new ItemClickCallback() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // Bucket videos are loaded first, so the static lists are already filled
                        // when switchToSubFragment runs.
                        loadBucketVideos(displayNames.get(position));
                        imagePicker.switchToSubFragment(displayNames.get(position));
                    }

                    @Override
                    public void onItemLongClick(View v, int position) {
                    }
                }));

        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_one_picker, container, false);
        //Init Views
        recyclerView = view.findViewById(R.id.recycler_view);

        //Setup RecyclerView
        setupRecyclerView();

        return view;
    }

    /**
     * Runs the query on the calling thread and reads rows newest first. A video is kept only if
     * its file exists and its path has not been seen yet, and each kept video adds a path, a
     * duration and a false flag.
     */
    public void loadBucketVideos(String bucketName) {

        // Flags are cleared at the start, while paths and durations are replaced only at the end.
        checkedStates.clear();

        // The bucket name is bound as a selection argument, and rows are sorted by DATE_ADDED
        // ascending, so walking back from the last row gives newest first.
        Cursor cursor = getContext().getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                bucketProjection,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " =?",
                new String[]{bucketName},
                MediaStore.Video.Media.DATE_ADDED
        );

        List<String> nPaths = new ArrayList<>(cursor.getCount()), nDurations = new ArrayList<>(cursor.getCount());
        HashSet<String> albumSet = new HashSet<>();

        // moveToLast is false on an empty result, which leaves all three lists empty after
        // publishing.
        if (cursor.moveToLast()) {
            do {
                // Returns without publishing the partial lists.
                if (Thread.interrupted()) {
                    cursor.close();
                    return;
                }

                String path = cursor.getString(cursor.getColumnIndex(bucketProjection[1]));

                if (!(new File(path).exists())) {
                    continue;
                }
                if (albumSet.contains(path)) {
                    continue;
                }
                // A row with no stored duration reads as 0.
                long sDuration = cursor.getLong(cursor.getColumnIndex(bucketProjection[2]));
                // Duration is split in whole seconds: 125400 ms gives 2 minutes and 5 seconds,
                // shown as 02:05. Past 99 minutes the minute part just grows, so 7500000 ms shows
                // as 125:00.
                long minutes = sDuration / 1000 / 60;
                int seconds = (int) ((sDuration / 1000) % 60);

                //Unique video
                nPaths.add(path);
                DecimalFormat formatter = new DecimalFormat("00");

                String tempSDuration = formatter.format(minutes) + ":" + formatter.format(seconds);

                nDurations.add(tempSDuration);
                albumSet.add(path);

                checkedStates.add(false);

            } while (cursor.moveToPrevious());
        }
        cursor.close();

        // The public lists change only after the whole cursor is read, so an interrupted load
        // leaves the previous bucket's paths and durations in place.
        videoPaths.clear();
        videoDurations.clear();
        videoPaths.addAll(nPaths);
        videoDurations.addAll(nDurations);
    }



    public VideoPickerFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePicker = (ImagePicker) getActivity();
        // The static video lists outlive fragment instances, so earlier state is dropped here
        // before the folder scan refills the bucket lists.
        displayNames.clear();
        filePaths.clear();
        videoPaths.clear();
        videoDurations.clear();
        loadAllVideos();
    }

    /**
     * Walks rows newest first like loadBucketVideos, but judges duplicates by bucket name, so each
     * folder keeps only its most recently added existing file as the row's path.
     */
    public void loadAllVideos() {
        Cursor cursor = getContext().getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                allVideosProjection,
                null,
                null,
                MediaStore.Video.Media.DATE_ADDED
        );

        List<String> nDisplayNames = new ArrayList<>(cursor.getCount()), nFilePaths = new ArrayList<>(cursor.getCount());
        HashSet<String> albumSet = new HashSet<>();

        if (cursor.moveToLast()) {
            do {
                // An interrupt ends the scan before the bucket lists are replaced.
                if (Thread.interrupted()) {
                    return;
                }

                String displayName = cursor.getString(cursor.getColumnIndex(allVideosProjection[0]));
                String filePath = cursor.getString(cursor.getColumnIndex(allVideosProjection[1]));

                // Missing files are skipped before the name is recorded, so a folder whose newest
                // row is stale still shows, with its newest file that does exist.
                if (!(new File(filePath).exists())) {
                    continue;
                }
                if (albumSet.contains(displayName)) {
                    continue;
                }

                //Unique bucket dir check
                nDisplayNames.add(displayName);
                nFilePaths.add(filePath);
                albumSet.add(displayName);

            } while (cursor.moveToPrevious());
        }
        cursor.close();

        displayNames.clear();
        filePaths.clear();
        displayNames.addAll(nDisplayNames);
        filePaths.addAll(nFilePaths);
    }

    /**
     * Turns touches on a RecyclerView into item tap and long-press callbacks through a
     * GestureDetector, without consuming any event.
     */
    public static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

        private ItemClickCallback listener;
        private GestureDetector gestureDetector;

        public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, final ItemClickCallback listener) {
            this.listener = listener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true here is what makes gestureDetector.onTouchEvent report a
                    // completed tap to onInterceptTouchEvent.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Long press is reported by the detector rather than by onInterceptTouchEvent,
                    // so the child is looked up again under the press point.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && listener != null) {
                        listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // Because of the short-circuit, only events over a child reach the detector, and the
            // click fires on the up event of a tap.
            if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
                listener.onItemClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false leaves scrolling and the children's own touch handling to the
            // RecyclerView.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    public interface ItemClickCallback {
        void onItemClick(View v, int position);

        void onItemLongClick(View v, int position);
    }
}
