/*
 * Shows the chord-mode screen: three lists pick a root, a chord type and a variant, and the chord
 * strip above a piano keyboard edits the chosen chord. The chord table is read once from the
 * bundled JSON into one map per root. List clicks narrow it to a single Chord that goes to the
 * chord strip. The panel toggle, the piano height animators and the complexMode flag share state,
 * so the open and closed states of the panel and the piano height must change together. Closing
 * the panel writes the strip's chords to a file that KeyChordData can read back.
 */
package com.fendavo.app.keyboard;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.fendavo.app.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 钢琴和弦模式的主内容视图：包含根音、和弦类型、音级三个选择列表，和弦条以及钢琴键盘。
 */
public class PianoChordContentView extends FrameLayout implements View.OnClickListener, AdapterView.OnItemClickListener, TrackListener {
	
	/**
	 * The three name arrays are fixed lookups; a list position is used directly as an index into
	 * them, and into mChordRoot for roots.
	 */
	public String[] chordRoots, chordTypes, chordVars;
	public ToneNameAdapter mToneNameAdapter;
	public PitchDegreeAdapter mPitchDegreeAdapter;
	public ListView baseToneList, chordsNameList, toneDegreeList;
	public ObjectAnimator openAnimator;
	public ObjectAnimator closeAnimator;
	
	public ImageView scrollButton;
	public ImageView varyComplexMode;
	public CanScrollView canScrollView;
	
	public PianoChordMode chordModeLayout;
	public LinearLayout selectView;
	public ScrollView scrollView;
	public PianoView pianoView;
	public RelativeLayout chordModeContent;
	
	public ChordRootAdapter mToneBaseAdapter;
	/**
	 * The per-type chord lists of the root picked last, taken from mChordRoot; null until a root
	 * is clicked or highlightChord matches one.
	 */
	public HashMap<String, ArrayList<Chord>> mChordRoots;
	/**
	 * One map per entry of chordRoots, at the same index, filled by loadChordData.
	 */
	public HashMap[] mChordRoot;
	/**
	 * Divisor from the view's height to the selection panel's height in onMeasure.
	 */
	public float ratio = 1.66f;
	public KeyboardLayout keyLayout;
	public Context mContext;
	
	/**
	 * Both constructors fill the name arrays and size mChordRoot before init, because
	 * loadChordData loops over these arrays and stores into mChordRoot.
	 */
	public PianoChordContentView(Context context) throws Throwable {
		super(context);
		mContext=context;
		
		chordRoots=new String[]{"C", "Db", "D", "Eb", "E", "F", "Gb", "G", "Ab", "A", "Bb", "B"};
		chordTypes=new String[]{"Maj", "Min", "Dim", "Aug", "Sus2", "Sus4", "5"};
		chordVars=new String[]{"0", "6", "7", "Maj7", "add9", "9", "6/9", "7#11"};
		mChordRoot=new HashMap[chordRoots.length];
		init();
	}
	
	public PianoChordContentView(Context context, AttributeSet attrs) throws Throwable{
		super(context, attrs);
        mContext=context;
		
		chordRoots=new String[]{"C", "Db", "D", "Eb", "E", "F", "Gb", "G", "Ab", "A", "Bb", "B"};
		chordTypes=new String[]{"Maj", "Min", "Dim", "Aug", "Sus2", "Sus4", "5"};
		chordVars=new String[]{"0", "6", "7", "Maj7", "add9", "9", "6/9", "7#11"};
		mChordRoot=new HashMap[chordRoots.length];
		init();
	}
	
	/**
	 * The layout must be inflated before findViews can look up its children, and findViews sets up
	 * the root and variant adapters.
	 */
	public final void init() throws Throwable{
		LayoutInflater.from(mContext).inflate(R.layout.piano_chord_mode_layout, this);
		
		setBackgroundResource(R.color.black);
		findViews();
	    loadChordData();

		mToneNameAdapter = new ToneNameAdapter(this);
		chordsNameList.setAdapter(mToneNameAdapter);
	}
	
	/**
	 * A non-null listener is cast to both ChordSoundListener and TrackRecorder, so it must
	 * implement both; null leaves the current listeners as they are. Any open panel is closed
	 * first.
	 */
	public void setSoundListener(Object listener) throws Throwable{
		refreshPanel();
		if (listener != null) {
			chordModeLayout.soundListener = (PianoChordMode.ChordSoundListener) listener;
		}
		KeyBoards keyBoards = (KeyBoards) keyLayout;
		if (listener != null) {
			keyBoards.recordTrack = (KeyBoards.TrackRecorder) listener;
		}
	}
	
	public boolean complexMode = false;
	/**
	 * Measures the selection panel at the parent height over ratio, e.g. 1000 / 1.66 gives 602
	 * after the int cast, and the content at the full measured size.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int parentHeight = getMeasuredHeight();
        selectView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (parentHeight / ratio), MeasureSpec.EXACTLY));
        chordModeContent.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY));
	}
	
	/**
	 * Also binds the keyboard to channel 0 and attaches it, which releaseResources undoes with
	 * detach.
	 */
	public final void findViews() {
		selectView = (LinearLayout) findViewById(R.id.piano_chord_select_view);
		
		baseToneList = (ListView) findViewById(R.id.base_chord_list);
		chordsNameList = (ListView) findViewById(R.id.child_chord_list);
		toneDegreeList = (ListView) findViewById(R.id.pitch_degree_list);
		scrollButton = (ImageView) findViewById(R.id.scroll_button);
		varyComplexMode = (ImageView) findViewById(R.id.vary_complex_mode);
		canScrollView = (CanScrollView) findViewById(R.id.can_scroll_view);
		chordModeLayout = (PianoChordMode) findViewById(R.id.chord_mode_keyboard);
		pianoView = (PianoView) findViewById(R.id.piano_with_chord);
		
		keyLayout=pianoView.getKeyboard();
		keyLayout.setKeyboardChannel(0);
        ((KeyBoards) keyLayout).attachToRegistry();
		
		scrollView = (ScrollView) findViewById(R.id.scrollview);
		chordModeContent = (RelativeLayout) findViewById(R.id.chord_mode_content);
		
		baseToneList.setOnItemClickListener(this);
		chordsNameList.setOnItemClickListener(this);
		toneDegreeList.setOnItemClickListener(this);
		scrollButton.setOnClickListener(this);
		varyComplexMode.setOnClickListener(this);
		chordModeLayout.setOnEditSelecterListener(this);
		
		mToneBaseAdapter = new ChordRootAdapter(this);
		baseToneList.setAdapter(mToneBaseAdapter);
		
		mPitchDegreeAdapter = new PitchDegreeAdapter(this);
		toneDegreeList.setAdapter(mPitchDegreeAdapter);
		
		// 单和弦模式下隐藏钢琴键盘
		if(!complexMode){
			// complexMode is always false here, since field initializers run before init, so the
			// piano always starts with zero height.
			pianoView.getLayoutParams().height=0;
			pianoView.requestLayout();
		}
	}
	
	/** 
     * 加载和弦数据：读取assets/pianochords/piano_chords.json，
     * 按根音与和弦类型解析后存入mChordRoot数组中的各个HashMap。
     * 读取或解析失败时关闭已打开的流并向上抛出异常。
     */
    public final void loadChordData() throws Throwable {
        // Reads the whole asset in 1 KB chunks, then parses it. A missing root or type key makes
        // getJSONObject or getJSONArray throw.
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            inputStream = mContext.getAssets().open("pianochords/piano_chords.json");
            
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] bArr = new byte[1024];
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(bArr, 0, read);
            }
            String byteArrayOutputStream2 = byteArrayOutputStream.toString("UTF-8");
            
            JSONObject json=new JSONObject(byteArrayOutputStream2.trim());
            for (int i = 0; i < chordRoots.length; i++) {
                JSONObject jsonObject = json.getJSONObject(chordRoots[i]);
                
                HashMap<String, ArrayList<Chord>> hashMap = new HashMap<String, ArrayList<Chord>>();
                for (int j = 0; j < chordTypes.length; j++) {
                    JSONArray jsonArray = jsonObject.getJSONArray(chordTypes[j]);
                    ArrayList<Chord> chordData = KeyChordData.parseByMap(jsonArray.toString());
                    hashMap.put(chordTypes[j], chordData);
                }
                
                // The index matches chordRoots, which lets onItemClick pick the map by list
                // position.
                mChordRoot[i] = hashMap;
            }
        } finally {
            // The streams are closed even when a read or a parse fails, and the exception still
            // goes to the caller.
            if (inputStream != null) {
            	inputStream.close();
            }
            if (byteArrayOutputStream != null) {
            	byteArrayOutputStream.close();
            }
        }

	}
	
	/**
	 * Gives null when no root is picked yet, when the type has no chords, or when no chord matches
	 * the variant.
	 */
	private Chord getSelectedChord(){
		if(mChordRoots==null){
			return null;
		}
		
		ArrayList<Chord> chordList;
		chordList = mChordRoots.get(chordTypes[mToneNameAdapter.selectedIndex]);
		if(chordList==null||chordList.isEmpty())return null;
    	
		ArrayList<Chord> mcl = chordList;
		// A chord matches when its rootName equals the selected chordVars entry; the first one in
		// list order wins.
		String cordQuality = chordVars[mPitchDegreeAdapter.selectedIndex];
		Chord matchChord = null;
		for (Chord chord : mcl) {
			if (chord.getRootName().equals(cordQuality)) {
				matchChord = chord;
				break;
			}
		}
		
		return matchChord;
	}
	
	/**
	 * Does nothing while the panel is closed. Otherwise it closes the panel, and in complex mode
	 * it also regrows the piano from 0.
	 */
	public void refreshPanel() throws Throwable{
		if(!canScrollView.getIsOpen())
			return;
		if(!complexMode)
			togglePanel();
		else{
			togglePanel();
			animateExpand(new ViewHeightHolder(pianoView));
		}
	}

    public void requestChordLayout() {
        this.chordModeLayout.requestLayout();
    }

    /** Notes played on the chord keyboard go to the recorder until stopRecording. */
    public void startRecording(MainWindow.MidiRecorder recorder) {
    	((KeyBoards) keyLayout).recordTrack = new MainWindow.MidiRecorderTrackListener(recorder, 0);
    }

    /**
     * Clearing recordTrack stops notes from reaching the recorder set by startRecording.
     */
    public void stopRecording() {
    	((KeyBoards) keyLayout).recordTrack = null;
    }

    /** A locked keyboard hides its navigator, so it cannot be scrolled. */
    public void updateLockState() {
    	// A missing "keyboard_lock" preference counts as unlocked, so the navigator is shown.
    	pianoView.setNavigatorVisibility(!mContext.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("keyboard_lock", false));
    }

    /**
     * Drops both listeners set by setSoundListener.
     */
    public void clearListeners() {
    	this.chordModeLayout.soundListener = null;
    	((KeyBoards) keyLayout).recordTrack = null;
    }

	/**
	 * Meant for when the view is torn down: the chord map and the keyboard attachment are gone
	 * after this.
	 */
	public void releaseResources() {
		for(int i=0;i<chordModeLayout.chordCount;i++){
			PianoChordItemView chordItemView=(PianoChordItemView) chordModeLayout.getChildAt(i);
			// A bitmap is recycled only if it exists and is not yet recycled, and the field is
			// nulled so it is not recycled twice.
			if(!(chordItemView.background==null||chordItemView.background.isRecycled())){
				chordItemView.background.recycle();
				chordItemView.background=null;
			}
			PianoChordItemView.ChordLaneCache noteCache=chordItemView.noteCache;
			if(noteCache!=null)
				noteCache.clear();
		}
		
		ArrayList<Chord> chords = chordModeLayout.chords;
		if(chords!=null)
			chords.clear();
		PianoChordMode.PointerMap pm = chordModeLayout.pointerMap;
		if(pm!=null)
			pm.clear();
		// Running tasks are allowed to finish; shutdown only stops new ones.
		ExecutorService executorService = chordModeLayout.executor;
		if(executorService!=null&&!executorService.isShutdown())
			chordModeLayout.executor.shutdown();
		mChordRoot=null;
		if(keyLayout!=null) ((KeyBoards) keyLayout).detach();
	}
	
	/**
	 * In complex mode with the panel closed, the scroll button collapses the piano and opens the
	 * panel once the height reaches 0. With the panel open, it closes the panel and regrows the
	 * piano.
	 */
	@Override
	public void onClick(View v){
		final int vId = v.getId();
		if (vId == R.id.scroll_button) {
			try {
				if(!complexMode)
					togglePanel();
				else if(!canScrollView.getIsOpen())
					animateCollapse(new ViewHeightHolder(pianoView), true);
				else {
					togglePanel();
					animateExpand(new ViewHeightHolder(pianoView));
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		} else if (vId == R.id.vary_complex_mode) {
			try {
				// Leaving complex mode collapses the piano without opening the panel, or only
				// closes an open panel.
				if(complexMode) {
					if (!canScrollView.getIsOpen())
						animateCollapse(new ViewHeightHolder(pianoView), false);
					else
						togglePanel();
					complexMode=false;
					varyComplexMode.setBackgroundResource(R.drawable.complex_piano_mode);
				}else {
					// Entering complex mode closes an open panel before the piano grows to half
					// the view height.
					if(canScrollView.getIsOpen())
						togglePanel();
					animateExpand(new ViewHeightHolder(pianoView));
					complexMode=true;
					varyComplexMode.setBackgroundResource(R.drawable.single_chord_mode);
					requestChordLayout();
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Grows from 0 to half the measured height, e.g. 1200 gives 600, over 200 ms.
	 */
	public void animateExpand(ViewHeightHolder vh) {
		openAnimator = ObjectAnimator.ofInt(vh, "height", 0, getMeasuredHeight()/2);
		openAnimator.setDuration(200);
		openAnimator.setInterpolator(new AccelerateInterpolator());
		openAnimator.start();
	}
	
	public void animateCollapse(ViewHeightHolder vh, final boolean set_keyboards_still_down_layout) {
		// Starts from the current layout height, so it shrinks from wherever the piano stands.
		final int position = vh.getHeight();
		closeAnimator = ObjectAnimator.ofInt(vh, "height", position, 0);
		closeAnimator.setDuration(200);
		// This listener opens or closes the panel at the end of the collapse when asked to.
		closeAnimator.addUpdateListener(new CollapseUpdateListener(this, set_keyboards_still_down_layout));
		closeAnimator.setInterpolator(new AccelerateInterpolator());
		closeAnimator.start();
		
	}
	
	/**
	 * 供ObjectAnimator通过"height"属性读写视图高度。
	 */
	public static class ViewHeightHolder {
		public View v;

		public ViewHeightHolder(View view) {
			this.v = view;
		}

		/**
		 * ObjectAnimator finds these accessors by reflection from the "height" name, so they must
		 * stay public with these signatures.
		 */
		public int getHeight() {
			return v.getLayoutParams().height;
		}

		/**
		 * Sets the layout-params height and relayouts on each animation frame.
		 */
		public void setHeight(int h) {
			v.getLayoutParams().height = h;
			v.requestLayout();
			v.invalidate();
		}
	}
	
	/**
	 * Acts only on the frame whose value is 0, which for a collapse ending at 0 is the last one.
	 */
	public static class CollapseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
		public final PianoChordContentView contentView;
		public final boolean togglePanelAtEnd;

		public CollapseUpdateListener(PianoChordContentView contentView, boolean togglePanelAtEnd) {
			this.contentView = contentView;
			this.togglePanelAtEnd = togglePanelAtEnd;
		}

		@Override
		public void onAnimationUpdate(ValueAnimator arg0) {
			// 键盘高度收起到0时，按需收回选择面板
			if (((Number) arg0.getAnimatedValue()).floatValue() == 0.0F && togglePanelAtEnd) {
				try {
					contentView.togglePanel();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Each click stores the new selection in its adapter, then sends the resulting chord, if any,
	 * to the chord strip.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final int vId = parent.getId();
		if (vId == R.id.base_chord_list) {
			mToneBaseAdapter.selectedIndex = position;
			mToneBaseAdapter.notifyDataSetChanged();
			// Switching roots keeps the type and variant choices and looks them up in the new
			// root's map.
			mChordRoots=mChordRoot[position];
			Chord matchChord=getSelectedChord();
			if(matchChord!=null)
				chordModeLayout.setEditChord(matchChord);
		} else if (vId == R.id.child_chord_list) {
			mToneNameAdapter.selectedIndex = position;
			mToneNameAdapter.notifyDataSetChanged();
			// 部分和弦类型没有对应的音级，隐藏并避开该项
			if(position==2){
				// Type 2 ("Dim") blocks variant 3 ("Maj7") and moves it to 2 ("7"). Type 3 ("Aug")
				// blocks variant 1 ("6") and moves it to 0.
				mPitchDegreeAdapter.lastIndex=3;
				if(mPitchDegreeAdapter.selectedIndex==3)
					mPitchDegreeAdapter.selectedIndex=2;
			}else if(position==3){
				mPitchDegreeAdapter.lastIndex=1;
				if(mPitchDegreeAdapter.selectedIndex==1)
					mPitchDegreeAdapter.selectedIndex=0;
			}else{
				mPitchDegreeAdapter.lastIndex=-1;
			}
			mPitchDegreeAdapter.notifyDataSetChanged();
			Chord matchChord=getSelectedChord();
			if(matchChord!=null)
				chordModeLayout.setEditChord(matchChord);
		} else if (vId == R.id.pitch_degree_list) {
			// Clicking the variant already selected changes nothing.
			if(position!=mPitchDegreeAdapter.selectedIndex){
				mPitchDegreeAdapter.selectedIndex = position;
				mPitchDegreeAdapter.notifyDataSetChanged();
				Chord matchChord=getSelectedChord();
				if(matchChord!=null)
					chordModeLayout.setEditChord(matchChord);
			}
		}
	}
	
	/**
	 * Opening scrolls up by the panel's measured height, then selects the last chord in the strip
	 * for editing. Closing scrolls back to 0, restores the selected item's background, leaves edit
	 * mode and saves.
	 */
	public void togglePanel() throws Throwable{
		if(canScrollView.getIsOpen()){
			canScrollView.scroller.startScroll(0, canScrollView.getScrollY(), 0, -canScrollView.getScrollY(), canScrollView.duration);
			canScrollView.invalidate();
			canScrollView.isOpen=false;
			PianoChordItemView chord = (PianoChordItemView) chordModeLayout.getChildAt(chordModeLayout.selectedIndex);
			if(chord!=null){
				chord.setBackgroundResource(R.drawable.piano_chord_item_bg);
				chord.postInvalidate();
			}
			chordModeLayout.selectedIndex=-1;
			chordModeLayout.setIsChordEditState(false);
			scrollButton.setBackgroundResource(R.drawable.piano_chord_scroll_down);
			// Saves after edit mode ends, so the file holds the finished edits.
			saveChordData();
			return;
		}
		canScrollView.scroller.startScroll(0, 0, 0, -selectView.getMeasuredHeight(), canScrollView.duration);
		canScrollView.invalidate();
		canScrollView.isOpen=true;
		// With no chords, this passes -1.
		chordModeLayout.selectChord(chordModeLayout.getCurrentChordCount()-1);
		chordModeLayout.setIsChordEditState(true);
		scrollButton.setBackgroundResource(R.drawable.piano_chord_scroll_up);
	}
	
	public final void saveChordData() throws Throwable{
		ArrayList<Chord> currentChordList = chordModeLayout.getCurrentChordList();
		if(currentChordList!=null){
			// The path is the file readFile and defaults-based loaders use: chord_data.json in the
			// app's external files directory.
			String path = ChordDataPath.getFilePath(mContext);
			if(path!=null)
				KeyChordData.saveToFile(currentChordList, path);
		}
	}

	/**
	 * Track events of every type only move the list selections.
	 */
	@Override
	public void onTrackEvent(int type, Chord chord) {
		highlightChord(chord);
	}

	/**
	 * Maps the chord's name to a root index, its bassName to a type index and its rootName to a
	 * variant index. A value not found in its array leaves that list as it was. No chord is sent
	 * to the strip.
	 */
	public void highlightChord(Chord chord){
		String cordRoot = chord.getName();
		String bassNote = chord.getBassName();
		String cordQuality = chord.getRootName();
		for (int i = 0; i < chordRoots.length; i++) {
			if (chordRoots[i].equals(cordRoot)) {
				mToneBaseAdapter.selectedIndex = i;
				mToneBaseAdapter.notifyDataSetChanged();
				baseToneList.smoothScrollToPosition(i);
				mChordRoots = mChordRoot[i];
			}
		}
		for (int i = 0; i < chordTypes.length; i++) {
			if (chordTypes[i].equals(bassNote)) {
				mToneNameAdapter.selectedIndex = i;
				mToneNameAdapter.notifyDataSetChanged();
				chordsNameList.smoothScrollToPosition(i);
			}
		}
		for (int i = 0; i < chordVars.length; i++) {				
			if (chordVars[i].equals(cordQuality)) {
				mPitchDegreeAdapter.selectedIndex = i;
				mPitchDegreeAdapter.notifyDataSetChanged();
				toneDegreeList.smoothScrollToPosition(i);
			}
		}
	}
	
	/**
	 * Converts Chord lists to and from JSON arrays of maps, for both the bundled table and the
	 * saved file.
	 */
	public static class KeyChordData {
		/** The chords of a JSON array of maps (name, shortName, rootName, bassName, notes, inversionNotes). */
		public static ArrayList<Chord> parseByMap(String json) {
			ArrayList<Chord> chords = new ArrayList<>();
			try {
				JSONArray array = new JSONArray(json);
				for (int i = 0; i < array.length(); i++) {
					JSONObject map = array.getJSONObject(i);
					Chord chord = new Chord();
					chord.setName(map.getString("name"));
					chord.setShortName(map.getString("shortName"));
					chord.setRootName(map.getString("rootName"));
					chord.setBassName(map.getString("bassName"));
					chord.setNotes(toInts(map.getJSONArray("notes")));
					chord.setInversionNotes(toInts(map.getJSONArray("inversionNotes")));
					chords.add(chord);
				}
			} catch (org.json.JSONException e) {
				// On a malformed entry, the chords parsed before it are still returned.
				e.printStackTrace();
			}
			return chords;
		}

		public static int[] toInts(JSONArray array) throws org.json.JSONException {
			int[] values = new int[array.length()];
			for (int i = 0; i < values.length; i++) values[i] = array.getInt(i);
			return values;
		}

		/** Writes the chords as the JSON array parseByMap reads. */
		public static void saveToFile(ArrayList<Chord> chords, String path) {
			try {
				JSONArray array = new JSONArray();
				for (Chord chord : chords) {
					JSONObject map = new JSONObject();
					map.put("name", chord.getName());
					map.put("shortName", chord.getShortName());
					map.put("rootName", chord.getRootName());
					map.put("bassName", chord.getBassName());
					map.put("notes", new JSONArray(chord.getNotes()));
					map.put("inversionNotes", new JSONArray(chord.getInversionNotes()));
					array.put(map);
				}
				// Overwrites the file. Any JSON or I/O failure is printed and the file may stay
				// unchanged.
				java.nio.file.Files.write(new java.io.File(path).toPath(), array.toString().getBytes("UTF-8"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/** The chords saved at path, or an empty list when there are none. */
		public static ArrayList<Chord> readFile(String path) {
			java.io.File file = new java.io.File(path);
			// A missing file and a failed read both give an empty list; a malformed file gives
			// whatever parseByMap managed.
			if (!file.isFile()) return new ArrayList<>();
			try {
				return parseByMap(new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8"));
			} catch (java.io.IOException e) {
				return new ArrayList<>();
			}
		}

		/**
		 * The starting progression, taken from the bundled chord table: C, G, Am, F, Dm, Em, G7, C.
		 */
		public static ArrayList<Chord> defaults(Context context) throws Exception {
			// Each pick is root, chord type and variant, looked up like getSelectedChord does.
			String[][] picks = {{"C", "Maj", "0"}, {"G", "Maj", "0"}, {"A", "Min", "0"}, {"F", "Maj", "0"},
					{"D", "Min", "0"}, {"E", "Min", "0"}, {"G", "Maj", "7"}, {"C", "Maj", "0"}};
			InputStream in = context.getAssets().open("pianochords/piano_chords.json");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
			in.close();
			JSONObject table = new JSONObject(out.toString("UTF-8"));
			ArrayList<Chord> chords = new ArrayList<>();
			for (String[] pick : picks) {
				// Adds every chord in that root/type list whose rootName equals the variant, so
				// the result follows pick order. A missing root or type throws.
				for (Chord chord : parseByMap(table.getJSONObject(pick[0]).getJSONArray(pick[1]).toString())) {
					if (chord.getRootName().equals(pick[2])) chords.add(chord);
				}
			}
			return chords;
		}
	}
	
	public static class ChordDataPath {
		public static String getFilePath(Context context) {
			return context.getExternalFilesDir(null) + "/chord_data.json";
		}
	}
	
}
