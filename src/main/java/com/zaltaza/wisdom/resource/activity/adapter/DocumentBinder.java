/*
 * Renders a document resource as a RecyclerView row for a MultiType adapter and passes document
 * opening to a caller-supplied OnPdfClickListener. bindViewHolder loads the cover and picks a
 * file-type icon by matching substrings of the suffix. It also wires the check button to send the
 * resource's link, suffix type, suffix and PDF link to the listener, and fills the summary, date
 * and view-count labels. The context and listener are fixed at construction and used for each row
 * bound.
 */
package com.zaltaza.wisdom.resource.activity.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltaza.wisdom.resource.model.DocumentResource;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.wbl.wisdom.R;

import me.drakeet.multitype.ItemViewBinder;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DocumentBinder extends ItemViewBinder {
    private Context context;
    private OnPdfClickListener listener;

    public DocumentBinder(Context context,@NonNull OnPdfClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected DocumentViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater,parent);
    }

    @NonNull
    protected DocumentViewHolder createViewHolder(@NonNull LayoutInflater inflater,@NonNull ViewGroup parent){
        View view = inflater.inflate(R.layout.layout_resource_header_document,parent,false);
        return new DocumentViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts assume only DocumentResource items reach this binder; anything else throws
        // ClassCastException.
        bindViewHolder((DocumentViewHolder) holder,(DocumentResource) item);
    }

    protected void bindViewHolder(@NonNull DocumentViewHolder holder,@NonNull final DocumentResource resource){
        // GlideUtil loads the cover; the else branch resets a recycled row to the empty-cover
        // image.
        if(!TextUtils.isEmpty(resource.getCover())){
            GlideUtil.loadImg(context,resource.getCover(),holder.cover);
        }else {
            holder.cover.setImageResource(R.mipmap.icon_cover_empty);
        }

        // Branches are tested in order with contains, and the first match wins. A suffix "docx"
        // fails the pdf, xls/xlsx and txt tests and gets the Word icon. "xls" and "xlsx" both
        // reach the Excel icon. A suffix matching none, such as "rar", gets the fallback icon. The
        // suffix must be non-null, or this line throws.
        if(resource.getSuffix().contains("pdf")){
            holder.typeIcon.setImageResource(R.mipmap.pdf);
        }else if(resource.getSuffix().contains("xlsx") || resource.getSuffix().contains("xls")){
            holder.typeIcon.setImageResource(R.mipmap.excel);
        }else if(resource.getSuffix().contains("txt")){
            holder.typeIcon.setImageResource(R.mipmap.txt);
        }else if(resource.getSuffix().contains("docx") || resource.getSuffix().contains("doc")){
            holder.typeIcon.setImageResource(R.mipmap.word);
        }else if(resource.getSuffix().contains("ppt")){
            holder.typeIcon.setImageResource(R.mipmap.ppt);
        }else{
            holder.typeIcon.setImageResource(R.mipmap.qita);
        }

        // A fresh listener is set on each bind, so a recycled button opens the document of the row
        // it now shows. The resource parameter is final so the anonymous class can capture it.
        holder.checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four values are read from the resource when the button is clicked, not when
                // the row is bound. How to open them is left to the listener.
                listener.onPdfClick(resource.getLink(),
                        resource.getSuffixType(),
                        resource.getSuffix(),
                        resource.getPdfLink());
            }
        });

        String summary = "";
        if(resource.getSummary() != null && !TextUtils.isEmpty(resource.getSummary())){
            summary = resource.getSummary();
        }
        holder.summaryText.setText("资源简介："+summary);
        // Shows the first 19 characters of the create time; a shorter or null create time throws
        // from substring.
        holder.publishDateText.setText("发布时间："+resource.getCreateTime().substring(0,19));
        holder.browseCountText.setText("浏览量："+String.valueOf(resource.getBrowseCount()));
    }

    /**
     * Parameters arrive in the order link, suffix type, suffix, PDF link, which is the order the
     * check-button handler passes them.
     */
    public interface OnPdfClickListener{
        void onPdfClick(String pdfUrl, String suffixType, String Suffix, String pdfLink);
    }

    static class DocumentViewHolder extends RecyclerView.ViewHolder{

        @ViewInject(R.id.iv_cover)
        private ImageView cover;
        @ViewInject(R.id.iv_documentType)
        private ImageView typeIcon;
        @ViewInject(R.id.iv_checkDocument)
        private ImageView checkButton;
        @ViewInject(R.id.tv_summary)
        private TextView summaryText;
        @ViewInject(R.id.tv_publishDate)
        private TextView publishDateText;
        @ViewInject(R.id.tv_browseCount)
        private TextView browseCountText;

        DocumentViewHolder(View itemView) {
            super(itemView);
            // xUtils resolves every @ViewInject id against itemView so the fields are set before
            // any bind.
            x.view().inject(this,itemView);
        }
    }
}
