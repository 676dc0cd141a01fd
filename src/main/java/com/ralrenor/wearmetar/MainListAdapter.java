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

  MainListAdapter(MainSearchActivity activity, Context paramContext)
  {
	  super();
	  this.activity = activity;
	  context = paramContext;
	  inflater = LayoutInflater.from(this.context);
	  listItems = this.context.getResources().getStringArray(R.array.main_list_items);
	  
	  blueColor = activity.getResources().getColor(R.color.wl_blue);
	  greenColor = activity.getResources().getColor(R.color.wl_green);
  }

  @Override
  public int getItemCount()
  {
	int len = listItems.length;
    return activity.recents != null ? len + activity.recents.size() : len; 
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    return createHolder(paramViewGroup, paramInt);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    bindItem((WearableListView.ViewHolder)paramViewHolder, paramInt);
  }


  public void bindItem(WearableListView.ViewHolder viewHolder, int paramInt)
  {
    String str;
   	if(paramInt < listItems.length) {
    	str = this.listItems[paramInt];
    	((MenuListItemLayout)viewHolder.itemView).setChosenCircleColor(blueColor);
    }
    else {
		str = (String)activity.recents.get(paramInt - listItems.length);
		((MenuListItemLayout)viewHolder.itemView).setChosenCircleColor(greenColor);
    }
    		
    TextView localTextView = (TextView)viewHolder.itemView.findViewById(R.id.name);
    localTextView.setText(str);
    
    viewHolder.itemView.setTag(Integer.valueOf(paramInt));
  }

  public WearableListView.ViewHolder createHolder(ViewGroup paramViewGroup, int paramInt)
  {
    return new WearableListView.ViewHolder(this.inflater
      .inflate(R.layout.main_list_item, null));
  }
  
  public int getFixedItemCount() {
	  return listItems.length;
  }
}
