package syvivel.labs.crave.customviews;

/**
 * When run, calls a(-200, 0) on the recycler view.
 */
class CollectionScrollRunnable implements Runnable {
    final CollectionRecyclerView recyclerView;
    
    CollectionScrollRunnable(CollectionRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
    
    @Override
    public void run() {
        recyclerView.a(-200, 0);
    }
}
