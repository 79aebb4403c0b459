/*
 * Pairs a child task with the share of its parent sequence's progress that it contributes, and the
 * sequence it belongs to.
 */
package syvivel.labs.crave.network.task;

class WeightedTask {

    final SequenceTask sequence;
    private ProgressTask task;
    private double weight;

    public WeightedTask(SequenceTask sequence, ProgressTask task, double weight) {
        this.sequence = sequence;
        this.task = task;
        this.weight = weight;
    }

    public ProgressTask getTask() {
        return task;
    }

    public double getWeight() {
        return weight;
    }

}
