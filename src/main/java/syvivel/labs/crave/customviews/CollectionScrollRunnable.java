package syvivel.labs.crave.customviews;

/**
 * When run, calls smoothScrollBy(-200, 0) on the recycler view.
 */
class CollectionScrollRunnable implements Runnable {
    final CollectionRecyclerView recyclerView;
    
    CollectionScrollRunnable(CollectionRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
    
    @Override
    public void run() {
        recyclerView.smoothScrollBy(-200, 0);
    }
}
