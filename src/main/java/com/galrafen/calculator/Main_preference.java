/*
 * Shows a list of setting rows built from string resources: consecutive strings are paired into a
 * title and subtitle map, and a SimpleAdapter binds them to ItemTitle1 and ItemText1. Tapping a
 * row shows its map in a toast; done and cancel both just close the screen.
 */
package com.galrafen.calculator;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.SEE.calculator.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Main_preference extends AppCompatActivity {
	private ActionBar actionBar = null;
	private ListView listView;
	private String[] titles;	
    ArrayList<String> items = new ArrayList<String>();	
    
    // Create basic list row for displaying setting preference
    private List<Map<String, String>> sList() {
    	List<Map<String, String>> settings = new ArrayList<Map<String, String>>();
    	Map<String, String> pref;
    	int row = 0;
    	while(row<titles.length) {
    		pref = new HashMap<String,String>();
    		pref.put("title", titles[row++]);
    		pref.put("sub_title", row < titles.length ? titles[row++] : "");
        	settings.add(pref);
    	}
       	return settings;
    }
    
    /**
     * Order matters: even positions become titles and odd ones subtitles.
     */
    private void doItemTitleList() {
		items.add(getString(R.string.theme));
		items.add(getString(R.string.theme_subtitle));
		items.add(getString(R.string.vib_title));
	}
    
	public void doneClickFunc(View v) {
		this.finish();		
	}
	
	public void cancelClickFunc(View v) {
		this.finish();		
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_preference);
        doItemTitleList();
        // Must run before sList, which reads titles.
        titles = new String[items.size()];        
        titles = items.toArray(titles);
        
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        
        listView = (ListView) findViewById(R.id.pref_listView);       
        
        SimpleAdapter simpleAdpt = new SimpleAdapter(this, sList(), R.layout.activity_pref_list_items, new String[] {"title", "sub_title"}, new int[] {R.id.ItemTitle1,R.id.ItemText1});
    	listView.setAdapter(simpleAdpt); 

    	listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

    		@Override
    		@SuppressWarnings("unchecked")
			public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long mylng) {
    	    	// The cast holds because sList builds each row as a HashMap; the toast shows its
    	    	// keys and values.
    	    	HashMap<String, String> row = (HashMap<String, String>) myAdapter.getItemAtPosition(myItemInt);
    			Toast.makeText(getApplicationContext(), row.toString(),Toast.LENGTH_SHORT).show();
    		}
    	});
    }
}
