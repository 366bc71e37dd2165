package com.belnonex.pfu.mobile.device;

class IntRingBuffer
{
    int position;
    int[] values;
    final DeviceConnection device;

    public IntRingBuffer(DeviceConnection device, int size)
    {
    	this.device = device;
        this.position = 0;
        this.values = new int[size];
        // All slots start at 0, so contains(0) is true until each slot holds a non-zero value.
        for(int i = 0; i < size; i++)
        {
            this.values[i] = 0;
        }
    }

    public void add(int value)
    {
        this.values[this.position] = value;
        this.position ++;
        // Wraps to the start; with size 3, writes go to slots 0, 1, 2, 0.
        if(this.position == this.values.length)
        {
            this.position = 0;
        }
    }
    public boolean contains(int value)
    {
        boolean ret = false;
        for(int i = 0 ; i< this.values.length; i++)
        {
            if(this.values[i] == value)
            {
                ret = true;
                break;
            }
        }
        return ret;
    }
}
