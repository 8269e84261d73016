/*
 * Turns a single-node response into a FileBean and hands it to a wrapped GetFileEntryCallback. The
 * UriManager builds the node's metadata URL and download URL from its id, and errors are forwarded
 * as they are. With a null callback the bean is still built and then dropped.
 */
package com.meldalio.ws.callback;

import com.meldalio.beans.BaseStructureBeanBuilder;
import com.meldalio.beans.FileBean;
import com.meldalio.beans.FileBeanBuilder;
import com.meldalio.beans.NodeBean;
import com.meldalio.beans.NodeResult;
import com.meldalio.dlsi.networking.volley.VolleyCallback;
import com.meldalio.utils.UriManager;

public class GetFileEntryFromNodeCallback extends VolleyCallback<NodeResult>
{
    private static final String TAG = GetFileEntryFromNodeCallback.class.getSimpleName();
    
    private GetFileEntryCallback callback;
    private final UriManager uriManager;
    
    public GetFileEntryFromNodeCallback(GetFileEntryCallback callback, UriManager uriManager)
    {
        this.callback = callback;
        this.uriManager = uriManager;
        
    }
    
    @Override
    public final void onSuccess(NodeResult nodeResult)
    {
        final NodeBean node = nodeResult.getResult();
        // Copies node fields one to one with one swap: the node's content type becomes the mime
        // type, and its sub-type becomes the content type. Both URIs and the representation are
        // derived from the same node.
        final FileBean fb = new FileBeanBuilder().setName(node.getName()).setCreatedAt(node.getCreatedAt())
                .setId(node.getId()).setLastModifiedAt(node.getLastModifiedAt()).setUri(uriManager.getNodesUrl(node.getId()))
                .setDownloadUri(uriManager.getFilesUrl(node.getId()))
                .setRepresentation(BaseStructureBeanBuilder.getRepresentationFromNode(uriManager, node)).setSize(node.getSize())
                .setType(node.getType()).setIsProtected(node.getIsProtected()).setMimeType(node.getContentType())
                .setContentType(node.getSubType()).setProperties(node.getProperties()).createFileBean();
        
        if (callback != null)
            callback.onSuccess(fb);
    }
    
    @Override
    public final void onError(Exception exception)
    {

        if (callback != null)
            callback.onError(exception);
    }
}
