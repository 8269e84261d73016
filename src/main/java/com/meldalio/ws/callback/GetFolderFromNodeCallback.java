/*
 * Converts a folder listing response into a FolderBean for a wrapped GetFolderCallback. Each child
 * node becomes a BaseStructureBean with URLs built by the UriManager. The parent node supplies the
 * folder's own name, id, role and flags, and item types are set before delivery. Volley errors
 * with status 403 are routed to onForbidden instead of the error path, while other statuses go to
 * the superclass's onVolleyError.
 */
package com.meldalio.ws.callback;

import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;
import com.meldalio.beans.BaseStructureBeanBuilder;
import com.meldalio.beans.FolderBean;
import com.meldalio.beans.FolderBeanBuilder;
import com.meldalio.beans.NodeBean;
import com.meldalio.beans.NodesResult;
import com.meldalio.beans.StatusBean;
import com.meldalio.dlsi.networking.volley.VolleyCallback;
import com.meldalio.utils.UriManager;

import java.util.ArrayList;
import java.util.List;

public class GetFolderFromNodeCallback extends VolleyCallback<NodesResult>
{
    private static final String TAG = GetFolderFromNodeCallback.class.getSimpleName();
    
    private final GetFolderCallback callback;
    private final UriManager uriManager;
    
    public GetFolderFromNodeCallback(GetFolderCallback callback, UriManager uriManager)
    {
        this.callback = callback;
        this.uriManager = uriManager;
    }
    
    @Override
    public final void onSuccess(NodesResult nodesResult)
    {
        // Both the child list and the parent must be present, since each is dereferenced before
        // the callback is reached.
        final List<NodeBean> nodes = nodesResult.getResult();
        final NodeBean parent = nodesResult.getParent();
        final List list = new ArrayList<>();
        
        for (int i = 0; i < nodes.size(); i++)
        {
            final NodeBean node = nodes.get(i);
            // Unlike the single-file mapping, each child also carries its parent id, role and
            // shared flag.
            list.add(new BaseStructureBeanBuilder().setName(node.getName()).setCreatedAt(node.getCreatedAt()).setId(node.getId())
                    .setUri(uriManager.getNodesUrl(node.getId())).setDownloadUri(uriManager.getFilesUrl(node.getId()))
                    .setRepresentation(BaseStructureBeanBuilder.getRepresentationFromNode(uriManager, node))
                    .setLastModifiedAt(node.getLastModifiedAt()).setSize(node.getSize()).setType(node.getType())
                    .setParent(node.getParentId()).setRole(node.getRole()).setIsProtected(node.getIsProtected())
                    .setIsShared(node.getIsShared()).setMimeType(node.getContentType()).setContentType(node.getSubType())
                    .setProperties(node.getProperties()).createBaseStructureBean());
        }
        
        // Folder metadata comes only from the parent node: no URIs, dates or size are set for the
        // folder itself.
        final FolderBean folder = new FolderBeanBuilder().setName(parent.getName()).setId(parent.getId()).setList(list).setRole(parent.getRole())
                .setIsProtected(parent.getIsProtected()).setIsShared(parent.getIsShared()).createFolderBean();
        
        // Item types are set here, so the folder arrives ready even if the callback overrides
        // GetFolderCallback.onSuccess without calling super.
        folder.setItemTypes();
        
        if (callback != null)
        {
            callback.onSuccess(folder);
        }
    }
    
    @Override
    public final void onError(Exception exception)
    {

        if (callback != null)
        {
            callback.onError(exception);
        }
    }
    
    /**
     * Null-safe relay to the wrapped callback's onForbidden, used by each 403 branch.
     */
    private void notifyForbidden()
    {
        if (callback != null)
        {
            callback.onForbidden();
        }
    }
    
    @Override
    public final void onVolleyError(final VolleyError error)
    {
        // 404 stands for an unknown status when there is no response
        int statusCode = 404;
        if (error.networkResponse != null)
            statusCode = error.networkResponse.statusCode;
        // Any 403 ends in exactly one onForbidden call, whatever the body holds. Parsing only
        // decides which branch makes that call.
        if (statusCode == 403 && error.networkResponse != null)
        {
            // The body is decoded with the platform default charset, and a missing body counts as
            // empty.
            String params = error.networkResponse.data != null ? new String(error.networkResponse.data) : "";
            // Only bodies longer than 10 characters are parsed. An 11-character body leaves an
            // empty string after the trim below, and a 25-character one keeps indices 10 to 23.
            if (params.length() > 10)
            {
                // drops the first 10 characters and the last one
                params = params.substring(10, params.length() - 1);
                
                // checks if response contains json
                try
                {
                    // gson is the parser inherited from VolleyCallback. A JsonSyntaxException
                    // lands in the catch, which still ends in notifyForbidden.
                    final StatusBean status = gson.fromJson(params, StatusBean.class);
                    status.getStatusCode();
                    status.getStatusMessage();
                    notifyForbidden();
                    
                    // Returning here keeps the fall-through notifyForbidden below from firing a
                    // second time.
                    return;
                }
                catch (JsonSyntaxException e)
                {
                    // not a status json
                }
                // Reached only when the trimmed body did not parse as status JSON.
                notifyForbidden();
            }
            else
            {
                notifyForbidden();
            }
            
        }
        else
            super.onVolleyError(error);
    }
}
