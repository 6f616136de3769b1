/*
 * Represents one node of a tree built from JSON. The JSONObject constructor reads a name, a url
 * and a type under keys from the string decoders, then calls itself on each object in a child
 * array to build children, so the nesting depth of the JSON sets the recursion depth. label is
 * never read from JSON and is set only through setLabel. The no-argument constructor and the
 * setters let a node be built by hand instead.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Describe: 每个节点对象
 */
public class NodeInfo implements Serializable {

    private String type;                  //节点类型
    private String name;                 //名称
    private String url;                  //链接
    private String label;
    private ArrayList<NodeInfo> children; //子节点

    public NodeInfo() {}

    public ArrayList<NodeInfo> getChildren() {
        return children;
    }

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }


    public NodeInfo(JSONObject object){
        name = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 17), object);
        url = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 111), object);
        type = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 142), object);
        JSONArray js = JsonParserUtil.getJSONArray(StringDecoder2.decode(new byte[]{}, 18), object);
        // children stays null when the array is absent or empty, so callers must check for null,
        // not only for an empty list.
        if(js != null && js.length() > 0){
            children = new ArrayList<>();
            for(int i = 0; i < js.length(); i++){
                // optJSONObject gives null for entries that are not objects, and those entries are
                // skipped, so children can hold fewer nodes than the array has entries, or none at
                // all.
                JSONObject childJson = js.optJSONObject(i);
                if(childJson != null){
                    children.add(new NodeInfo(childJson));
                }
            }
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setChildren(ArrayList<NodeInfo> children) {
        this.children = children;
    }
}
