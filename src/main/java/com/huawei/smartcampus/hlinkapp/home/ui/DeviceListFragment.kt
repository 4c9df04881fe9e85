/*
 * Lists the devices from queryRelDevices and adds a swipe-to-reveal unbind button to each row. The
 * single index swipedPosition ties the parts together: the swipe callback sets it, onChildDraw
 * paints the button into the uncovered strip, the touch listener either passes a finger lift to
 * the button or closes the row, and deActivateDevice clears it. A row is closed through
 * notifyItemChanged, which rebinds the row so the swiped-away view is drawn again.
 */
package com.huawei.smartcampus.hlinkapp.home.ui

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.DeviceListFragmentBinding
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.DeActiveButton
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.DeActiveButtonClickListener
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.DeviceListAdapter
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.DeviceListListener
import com.huawei.smartcampus.hlinkapp.home.viewmodel.DdcConfigViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The BA field devices of the controller, from the campus server's system list. A tap opens the
 * device's info to bind it on the controller; a swipe to the left uncovers the button that
 * unbinds it.
 */
class DeviceListFragment : Fragment() {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so the fragments of the other steps
     * share the same instance.
     */
    private val viewModel: DdcConfigViewModel by sharedViewModel()

    private lateinit var binding: DeviceListFragmentBinding

    private lateinit var adapter: DeviceListAdapter

    /** The row swiped open, or -1. */
    private var swipedPosition = -1

    /**
     * This is lazy because it needs the context and resources, which exist only once the fragment
     * is attached. Its click listener is the only route from the button to deActivateDevice.
     */
    private val deActiveButton by lazy {
        DeActiveButton(
            requireContext(), getString(R.string.delete), resources.getDimensionPixelSize(R.dimen.dimen_textSize_16),
            0, ContextCompat.getColor(requireContext(), R.color.color_red),
            object : DeActiveButtonClickListener {
                override fun onclick(pos: Int) = deActivateDevice(pos)
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DeviceListFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        adapter = DeviceListAdapter(viewModel, DeviceListListener({
            findNavController().navigate(R.id.deviceInfoFragment)
        }, viewModel))
        binding.deviceRecyclerView.adapter = adapter
        // The swipe helper and the touch listener both watch this list: the helper tracks
        // horizontal drags, and the listener sees the lift that may hit the uncovered button.
        ItemTouchHelper(swipeCallback).attachToRecyclerView(binding.deviceRecyclerView)
        binding.deviceRecyclerView.setOnTouchListener(buttonTouchListener)
        binding.previous.setOnClickListener {
            (activity as StepNavigationAction).previousStep(R.string.bind_device)
        }
        binding.next.setOnClickListener {
            (activity as StepNavigationAction).nextStep(R.string.bind_device)
        }
        viewModel.queryRelDevices().observe(viewLifecycleOwner) { adapter.submitList(it) }
        return binding.root
    }

    /**
     * Unbinds the device of the row at [position] on the controller, and closes the row.
     */
    private fun deActivateDevice(position: Int) {
        // An index past the list's end, for example after the list has shrunk, makes getOrNull
        // return null, and then nothing is unbound.
        val device = adapter.currentList.getOrNull(position) ?: return
        swipedPosition = -1
        adapter.notifyItemChanged(position)
        val action = getString(R.string.delete)
        // The delete label read above fills both toasts. Code "99" shows no toast and hands this
        // activity's class name to bleReAuth.
        viewModel.deActiveDevice(device, null).observe(viewLifecycleOwner) { response ->
            when (response.retCode) {
                "0" -> Toast.makeText(context, getString(R.string.result_success, action), Toast.LENGTH_SHORT).show()
                "99" -> viewModel.bleReAuth(activity?.javaClass?.name)
                else -> Toast.makeText(context, getString(R.string.result_failure, action), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * A tap on the uncovered button unbinds the device; a tap elsewhere closes the swiped row.
     */
    @SuppressLint("ClickableViewAccessibility")
    private val buttonTouchListener = View.OnTouchListener { _, event ->
        if (swipedPosition < 0 || event.action != MotionEvent.ACTION_UP) {
            // When no row is open, or the finger has not yet lifted, the event passes on
            // untouched.
            return@OnTouchListener false
        }
        // A true result leaves closing the row to deActivateDevice. A false result means the lift
        // missed the button, so the open row is closed here.
        if (!deActiveButton.onclick(event.x, event.y)) {
            adapter.notifyItemChanged(swipedPosition)
            swipedPosition = -1
        }
        // The listener always returns false, so the list still handles the event as usual, for
        // example a scroll or a tap on another row.
        false
    }

    private val swipeCallback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean = false

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            val position = viewHolder.adapterPosition
            // Opening a second row closes the first one, so at most one row stays open.
            if (swipedPosition >= 0 && swipedPosition != position) {
                adapter.notifyItemChanged(swipedPosition)
            }
            swipedPosition = position
        }

        /** The button is drawn in the part of the row the swipe has uncovered. */
        override fun onChildDraw(
            c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
            dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
        ) {
            val itemView = viewHolder.itemView
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
                // The region runs from where the moved row now ends to the row's fixed right edge.
                // For example, a row whose right edge is at 1080 and which is swiped by dX = -200
                // gives a region from 880 to 1080.
                val region = RectF(itemView.right + dX, itemView.top.toFloat(), itemView.right.toFloat(),
                    itemView.bottom.toFloat())
                deActiveButton.onDraw(c, region, viewHolder.adapterPosition)
            }
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }
}
