package treeindex;

/** Navigation over an indexed tree, where -1 means no node. */
public interface TreeIndex {
    int leftChild(int n);

    int leftDescendant(int n);

    int rightChild(int n);

    int rightDescendant(int n);
}
