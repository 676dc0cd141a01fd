/*
 * Feeds the main WearableListView. Fixed menu entries from main_list_items come first, followed by
 * the activity's recents. Each row's position is stored as its view tag, which
 * MainSearchActivity.onClick reads back to choose an action. Fixed rows get a blue highlight
 * colour and recent rows get green.
 */
package com.ralrenor.wearmetar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.wearable.view.WearableListView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

final class MainListAdapter extends WearableListView.Adapter
{
  private final Context context;
  private final int blueColor;
  private final int greenColor;
  private final LayoutInflater inflater;
  private final String[] listItems;
  final MainSearchActivity activity;

  MainListAdapter(MainSearchActivity activity, Context context)
  {
	  this.activity = activity;
	  this.context = context;
	  inflater = LayoutInflater.from(this.context);
	  listItems = this.context.getResources().getStringArray(R.array.main_list_items);
	  
	  blueColor = activity.getResources().getColor(R.color.wl_blue);
	  greenColor = activity.getResources().getColor(R.color.wl_green);
  }

  @Override
  public int getItemCount()
  {
	int len = listItems.length;
    // While recents is null, before a fetch has found a list, only the fixed entries are counted.
    return activity.recents != null ? len + activity.recents.size() : len; 
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return createHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    bindItem((WearableListView.ViewHolder)holder, position);
  }


  public void bindItem(WearableListView.ViewHolder viewHolder, int position)
  {
    String text;
   	if(position < listItems.length) {
    	text = this.listItems[position];
    	((MenuListItemLayout)viewHolder.itemView).setChosenCircleColor(blueColor);
    }
    else {
		// Positions past the fixed entries index into recents: with three fixed entries, position
		// 4 shows recents.get(1).
		text = activity.recents.get(position - listItems.length);
		((MenuListItemLayout)viewHolder.itemView).setChosenCircleColor(greenColor);
    }
    		
    TextView nameView = viewHolder.itemView.findViewById(R.id.name);
    nameView.setText(text);
    
    // The tag is the absolute position, counting the fixed rows.
    viewHolder.itemView.setTag(position);
  }

  public WearableListView.ViewHolder createHolder(ViewGroup parent, int viewType)
  {
    return new WearableListView.ViewHolder(this.inflater
      .inflate(R.layout.main_list_item, null));
  }
  
  /**
   * onClick uses this count to turn a list position back into a recents index.
   */
  public int getFixedItemCount() {
	  return listItems.length;
  }
}
