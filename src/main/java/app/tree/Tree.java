/*
 * Holds a tree as a JSON object with a level, a name and a list of Node2 children. Each Node2
 * carries display and layout values plus four string-keyed ConcurrentHashMaps: branches, aliases,
 * links and subNodes. markDone and markPending create branches or aliases on first use and record
 * entries there. getExpectedBranches and getExpectedAliases return the links and subNodes maps, so
 * completed and pending entries sit in maps separate from the expected ones. Setters store the
 * caller's map or list reference without copying, so later changes through either reference are
 * visible to both.
 */
package app.tree;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * 树结构数据实体，包含JSON数据、层级、名称和子节点列表
 */
public class Tree {

    // JSON数据
    public JSONObject json;
    public int level;
    /**
     * getChildren returns this same reference, which stays null until setChildren is called.
     */
    public List<Node2> children;
    public String name;

    public int getLevel(){
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<Node2> getChildren() {
        return children;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChildren(List<Node2> children) {
        this.children = children;
    }

    public void setSize(int length) {
    }
    public String getName(){
        return name;
    }
/**
 * 树节点实体类
 */
public static class Node2 {public int level;
        public String path;
        public int order;
        public String sourceUrl;
        public int pageIndex;
        public String label;        // 标签
        public String icon;         // 图标
        public String title;        // 标题
        // 分支节点映射
        public ConcurrentHashMap<String, Node2> branches;

        // 别名节点映射
        public ConcurrentHashMap<String, Node2> aliases;

        // 链接节点映射
        public ConcurrentHashMap<String, Node2> links;

        // 权重
        public int weight;

        // 节点的键
        public String key;

        // 节点的排序顺序值
        public int sortOrder;
        /**
         * This map is also what getExpectedAliases returns, and addSubNode and removeSubNode act
         * on it directly.
         */
        public ConcurrentHashMap<String, Node2> subNodes;
        public int rank;
        public int height;
        public int width;
        public int flags;
public String getPath(){
    return path;
}
public  void setPath(String path){
    this.path = path;
}
        // 空实现
        public void setChildList(CopyOnWriteArrayList<Node2> children) {
        }

        public void setNote(String note) {
        }

        public void setAllowedTags(List<String> allowedTags) {
        }

        // 从分支映射中移除指定key的子节点
        public void removeBranch(String key) {
            // The null check turns removal from a never-set map into a no-op. A null key would
            // still throw, because ConcurrentHashMap rejects null keys.
            if (this.branches != null) {
                this.branches.remove(key);
            }
        }

        public ConcurrentHashMap<String, Node2> getBranches() {
            return branches;
        }

        public int getWeight() {
            return weight;
        }

        public ConcurrentHashMap<String, Node2> getAliases() {
            return aliases;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setSubNodes(ConcurrentHashMap<String, Node2> subNodes) {
            this.subNodes = subNodes;
        }

        // 从子节点映射中移除指定key的子节点
        public void removeSubNode(String key) {
            // Same rule as removeBranch: nothing happens until setSubNodes has supplied a map.
            if (this.subNodes != null) {
                this.subNodes.remove(key);
            }
        }


        public void setFlags(int flags) {
            this.flags = flags;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public int getFlags() {
            return flags;
        }

        public int getLevel() {
            return level;
        }

        public void setLinks(ConcurrentHashMap<String, Node2> links) {
            this.links = links;
        }

        public String getTitle() {
            return title;
        }

        public void setAliases(ConcurrentHashMap<String, Node2> aliases) {
            this.aliases = aliases;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public ConcurrentHashMap<String, Node2> getLinks() {
            return links;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public int getWidth() {
            return width;
        }


        public void setWeight(int weight) {
            this.weight = weight;
        }

        public ConcurrentHashMap<String, Node2> getSubNodes() {
            return subNodes;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        /**
         * Unlike markPending, this does not create the map, so setSubNodes must be called first or
         * put throws NullPointerException. A null key or node also throws, because
         * ConcurrentHashMap does not accept nulls.
         */
        public void addSubNode(String key, Node2 node) {
            this.subNodes.put(key, node);
        }

        /**
         * This also needs a prior setBranches call. Once markDone has created branches, this adds
         * to that same map.
         */
        public void addBranch(String key, Node2 node) {
            this.branches.put(key, node);
        }

        public int getRank() {
            return rank;
        }

        public String getIcon() {
            return icon;
        }

        public int getOrder() {
            return order;
        }

        public String getLabel() {
            return label;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public int getHeight() {
            return height;
        }

        public void setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getSourceUrl() {
            return sourceUrl;
        }

        public void setBranches(ConcurrentHashMap<String, Node2> branches) {
            this.branches = branches;
        }
        public String getKey() {
            return key;
        }

        // 计数条件类型（0 不计数）与时长条件类型
        public int countType;
        public int timeType;

        public int getCountType() {
            return countType;
        }

        public int getTimeType() {
            return timeType;
        }

        // 条件满足：完成的节点记入分支，待定的节点记入别名
        public void markDone(String id, Node2 node) {
            // The map is created lazily, so the first markDone on a fresh node works. If
            // setBranches supplied a map, entries go into the caller's map instead. Putting an id
            // a second time replaces the earlier node.
            if (this.branches == null) this.branches = new ConcurrentHashMap<>();
            this.branches.put(id, node);
        }

        public void markPending(String id, Node2 node) {
            // Mirrors markDone but records into aliases. Pending and done entries are kept apart,
            // so a key can appear in both maps at once.
            if (this.aliases == null) this.aliases = new ConcurrentHashMap<>();
            this.aliases.put(id, node);
        }

        // 完成树所需的分支与别名（由链接与子节点映射给出）
        public ConcurrentHashMap<String, Node2> getExpectedBranches() {
            // Returns the live links map, not a copy, and returns null until setLinks is called.
            // Editing the result therefore changes this node's links.
            return links;
        }

        public ConcurrentHashMap<String, Node2> getExpectedAliases() {
            // Returns the subNodes map itself, so addSubNode and removeSubNode change what this
            // reports.
            return subNodes;
        }

    }

    public JSONObject getJson() {
        return json;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }


}
