package com.ralrenor.wearmetar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.wearable.view.ap;
import android.support.wearable.view.ax;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

final class MainListAdapter extends ap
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
  public int a()
  {
	int len = listItems.length;
    return activity.recents != null ? len + activity.recents.size() : len; 
  }

  @Override
  public RecyclerView.ViewHolder a(ViewGroup paramViewGroup, int paramInt)
  {
    return createHolder(paramViewGroup, paramInt);
  }

  @Override
  public void a(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    bindItem((ax)paramViewHolder, paramInt);
  }


  public void bindItem(ax viewHolder, int paramInt)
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

  public ax createHolder(ViewGroup paramViewGroup, int paramInt)
  {
    return new ax(this.inflater
      .inflate(R.layout.main_list_item, null));
  }
  
  public int getFixedItemCount() {
	  return listItems.length;
  }
}
