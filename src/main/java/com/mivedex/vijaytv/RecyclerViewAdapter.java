/*
 * Binds a list of DataAdapter records to cardview cards in a RecyclerView, showing each record's
 * title and image. The image is fetched through the Volley ImageLoader that ImageAdapter provides
 * for the context. Each ViewHolder keeps the ImageContainer of its latest request, so a rebind can
 * cancel the previous one. The bind then also gives the URL to the card's NetworkImageView using
 * the same loader.
 */
package com.mivedex.vijaytv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

public class RecyclerViewAdapter  extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
  Context context;
  /**
   * Kept by reference, so changes to this list appear only after the adapter is notified.
   */
  List<DataAdapter> dataAdapters;
  /**
   * Reassigned on every bind from ImageAdapter.getInstance(context).
   */
  ImageLoader imageLoader ;

  public RecyclerViewAdapter(List<DataAdapter> dataAdapters, Context context){

    super();
    this.dataAdapters = dataAdapters;
    this.context = context;

  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    // attachToRoot is false because RecyclerView attaches the card itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview, parent, false);

    ViewHolder viewHolder = new ViewHolder(view);

    return viewHolder;
  }

  @Override
  public void onBindViewHolder(ViewHolder viewHolder, int position) {

    DataAdapter dataAdapterOBJ =  dataAdapters.get(position);

    imageLoader = ImageAdapter.getInstance(context).getImageLoader();

    // This listener sets the placeholder while loading and the same drawable on error. A recycled
    // card cancels its earlier row's request first, so that one can't set its image here.
    if (viewHolder.imageContainer != null) viewHolder.imageContainer.cancelRequest();
    viewHolder.imageContainer = imageLoader.get(dataAdapterOBJ.getImageUrl(),
    ImageLoader.getImageListener(
    viewHolder.VolleyImageView,//imageview
    R.drawable.vijay,
    R.drawable.vijay));
    // NetworkImageView fetches the same URL through the loader, which may serve it from its cache.
    viewHolder.VolleyImageView.setImageUrl(dataAdapterOBJ.getImageUrl(), imageLoader);

    viewHolder.ImageTitleTextView.setText(dataAdapterOBJ.getImageTitle());

  }

  @Override
  public int getItemCount() {

    return dataAdapters.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder {

    public TextView ImageTitleTextView;
    public NetworkImageView VolleyImageView ;
    /**
     * Handle of the last image request for this card; null until the first bind.
     */
    ImageLoader.ImageContainer imageContainer;

    public ViewHolder(View itemView) {
      super(itemView);

      ImageTitleTextView = itemView.findViewById(R.id.ImageNameTextView);
      VolleyImageView = itemView.findViewById(R.id.VolleyImageView) ;

    }
  }
}
